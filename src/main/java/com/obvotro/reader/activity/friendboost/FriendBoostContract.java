/*
 * Declares both sides of the friend-boost screen: the presenter takes a login token and fetches
 * either the friend list or the user info, and the view receives each result.
 */
package com.obvotro.reader.activity.friendboost;

import com.obvotro.reader.api.entry.FriendHelp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;

import java.util.List;

public interface FriendBoostContract {

    interface View extends BaseView{

        void setFriendList(List<FriendHelp> helpList);

        void showEnergyValue(LoginData loginData);
    }

    interface Presenter extends BasePresenter{

        void loadFriendHelpList(String token);

        void getUserInfo(String token);
    }
}
