/*
 * Declares what the sign-in screen's view and presenter offer each other: the presenter loads
 * sign-in info, and the view gets that data, sign-in outcomes, reward-claim completion and
 * failures.
 */
package com.obvotro.reader.signin.style2;

import com.obvotro.reader.base.BasePresenter;
import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo2;

public interface SignIn2Contract {

    interface View extends BaseView {

        void showData(SignInInfo2 info);

        void onSignInSucceed(SignIn result);

        void setReceivingCompleted();

        void onSignInFailed(Throwable throwable);

        void UpdateSignInfo();

    }

    interface Presenter extends BasePresenter {

        void loadSignInfo();

    }

}
