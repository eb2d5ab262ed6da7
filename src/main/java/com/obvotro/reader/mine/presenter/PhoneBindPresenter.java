/*
 * Drives binding a phone number to the logged-in account in two steps: sendSMSCode asks the server
 * for a verification code, then bindMobile submits the number, the code the user entered and the
 * stored login token. Both calls run on the io scheduler and deliver their results on the main
 * thread through bindLifecycle. A successful bind also updates the cached login data, so other
 * screens see the new number.
 */
package com.obvotro.reader.mine.presenter;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.IPhoneBindView;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.log.DLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PhoneBindPresenter extends BasePresenter<IPhoneBindView, IModel> {
    private static final String TAG = "PhoneBindPresenter";
    private UserService mService;

    public PhoneBindPresenter(IPhoneBindView iPhoneBindView) {
        this.view = iPhoneBindView;
        mService = ApiImp.getInstance().getService(UserService.class);
    }

    /**
     * The literal "bindmobile" tells the SMS endpoint the purpose of the code. The server message
     * is toasted whatever the result code is, so success and refusal both reach the user as text.
     */
    public void sendSMSCode(String phone) {
        mService.smsSend(phone, "bindmobile")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        DLog.i(TAG, "sendSMSCode  success, msg== " + result.getCode());
                        view.toast(result.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures are logged and their message is shown to the user.
                        DLog.i(TAG, "sendSMSCode  error, msg== " + throwable.getMessage());
                        throwable.printStackTrace();
                        ErrorUtils.showError(throwable);
                    }
                });
    }

    public void bindMobile(String number, String smsCode) {
        // The token comes from UserInstance at call time, so the user must already be logged in
        // when this runs.
        mService.bindMobile(number, smsCode, UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        DLog.i(TAG,"bindMobile  success ,code :"+result.getCode());
                        // Only code 0 counts as success. The cached phone is updated before
                        // bindSuccess, so the view already sees the new number when it reacts.
                        if (result.getCode() == 0) {
                            UserInstance.getLoginData().setPhone(number);
                            view.bindSuccess();
                        } else {
                            // Any non-zero code hands the server's message to bindError, so the
                            // view shows the server's reason without its own mapping.
                            view.bindError(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.i(TAG,"bindMobile  error, msg :"+throwable.getMessage());
                        // Transport failures go to bindError as well, which closes the loading dialog.
                        view.bindError(throwable.getMessage());
                    }
                });
    }
}
