/*
 * Sends each profile change (nickname, gender, birthday, sign) to UserService with the current
 * token. A shared request helper runs the call on the io scheduler, handles the reply on the main
 * thread and scopes it with the presenter's lifecycle binding. On code 0 the update is applied to
 * the stored LoginData, which is then saved back through UserInstance. A login MessageEvent is
 * also posted; other codes toast the server's message, and errors go to ErrorUtils.showError.
 * updateHead makes no request and only tells the view.
 */
package com.obvotro.reader.mine.presenter;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.IUserInfoView;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.obvotro.reader.utils.log.DLog;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves each profile field on the server; on code 0 the stored login data takes the new value and
 * the view is told, otherwise the server's message is shown.
 */
public class UserInfoPresenter extends BasePresenter<IUserInfoView, IModel> {
    private static final String TAG = "UserInfoPresenter";
    private UserService mService;

    public UserInfoPresenter(IUserInfoView view) {
        this.view = view;
        // The service is fetched once and reused for every update.
        mService = ApiImp.getInstance().getService(UserService.class);
    }

    public void updateHead() {
        view.headUpdate();
    }

    public void updateNickname(String nickname) {
        // The token is read fresh for each request, so it follows the current login.
        request(mService.updateNickname(UserInstance.getToken(), nickname), data -> {
            data.setNickName(nickname);
            view.nicknameUpdate(nickname);
        });
    }

    public void updateGender(String gender) {
        request(mService.updateUserGender(UserInstance.getToken(), gender), data -> {
            data.setGender(gender);
            view.genderUpdate(gender);
        });
    }

    public void updateBirthday(String birthday) {
        request(mService.updateBirthday(UserInstance.getToken(), birthday), data -> {
            data.setBirthday(birthday);
            view.birthdayUpdate(birthday);
        });
    }

    public void updateSign(String sign) {
        // Unlike the other fields, the sign is only passed to the view and not written into
        // LoginData.
        request(mService.updateSign(UserInstance.getToken(), sign), data -> view.signUpdate(sign));
    }

    private void request(Observable<? extends Result> observable, Consumer<LoginData> onSaved) {
        // Casting to Result lets every service call share one handler however it is declared.
        observable.cast(Result.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<Result>bindLifecycle())
                .subscribe(result -> {
                    DLog.i(TAG, "update code == " + result.getCode());
                    if (result.getCode() == 0) {
                        // The callbacks call setters on this object directly, so there must be
                        // stored login data when the reply arrives.
                        LoginData data = UserInstance.getLoginData();
                        onSaved.accept(data);
                        // stored again so the saved login keeps the new value; the tabs show it too
                        UserInstance.getUser().setLoginData(data);
                        // Posts the same event as a successful login, so other screens react to
                        // the new values.
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        ToastUtil.makeShortToast(result.getMsg());
                    }
                }, ErrorUtils::showError);
    }
}
