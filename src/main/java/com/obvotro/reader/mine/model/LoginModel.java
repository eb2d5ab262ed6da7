/*
 * Sends SMS codes and performs SMS and third-party logins through UserService, running each
 * request on the IO scheduler and delivering results on the Android main thread. Every request
 * goes through bindLifecycle, which ties the subscription to the LifecycleOwner stored by
 * onCreate. onCreate must therefore receive a non-null owner before sendSMS, smsLogin or
 * thirdLogin is called, or those methods throw NullPointerException. Both login paths write the
 * login flag, token and data into the UserInstance user when the response code is 0 and a token is
 * present. The optional listener gets onSuccess for any response and onError for failures.
 */
package com.obvotro.reader.mine.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.Nullable;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.UserService;
import com.obvotro.reader.base.m.BaseModel;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.listener.OnSendSMSListener;
import com.obvotro.reader.utils.RxLifecycleUtils;
import com.obvotro.reader.utils.log.RsLog;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginModel extends BaseModel implements LifecycleObserver {

    /**
     * Set by onCreate and read by bindLifecycle; it stays null until onCreate runs, and onDestroy
     * leaves it in place.
     */
    protected LifecycleOwner lifecycleOwner;

    /**
     * Obtained once per model instance from the ApiImp singleton; every request method here goes
     * through it.
     */
    UserService mService = ApiImp.getInstance().getService(UserService.class);

    /**
     * Requests an SMS code for the phone with the given type and hands the raw Result to the
     * listener. No user state changes here, so the listener decides what the response means.
     * Errors are logged with their stack trace before they are forwarded.
     */
    public void sendSMS(OnSendSMSListener listener, String phone, String type) {

        mService.smsSend(phone, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result result) {
                        // The listener is optional; when it is null, a response is dropped and an
                        // error is only logged.
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RsLog.i("sendSMS error!" + e.getMessage());
                        e.printStackTrace();

                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Logs in with a phone number and SMS code, passing openId along. On success it stores the
     * session in UserInstance before notifying the listener, so the listener already sees the
     * logged-in user. nickname is only written to the debug log.
     */
    public void smsLogin(final LoginListener listener, String type, String phone, String smsCode, String openId, String nickname) {
        RsLog.d(type + "," + phone + "," + smsCode + "," + openId + "," + nickname);

        // type is the login type; "1" is the client version of android.
        mService.smsLogin("1", phone, smsCode, openId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Observer<LoginResult<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResult<LoginData> result) {
                        if (result != null) {
                            RsLog.i("smsLogin success ! code == " + result.getCode());
                            String token = result.getToken();
                            LoginData data = result.getData();
                            // Both conditions are needed. A code of 0 without a token, or a token
                            // with a non-zero code, leaves the user state untouched but still
                            // reaches the listener below, which must check the code itself.
                            if (result.getCode() == 0 && token != null) {
                                UserInstance.getUser().setLogin(true);
                                UserInstance.getUser().setToken(token);
                                UserInstance.getUser().setLoginData(data);
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RsLog.i("smsLogin error " + e.getMessage());
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in with an account from another provider, sending the client marker "1", type, openId,
     * sex, name and avatar in that order. Success handling matches smsLogin: state is stored only
     * for code 0 with a token, and the listener gets every response.
     */
    public void thirdLogin(final LoginListener loginListener, String type, String openId, String name, String sex, String avatar, String unionId) {
        mService.thirdLogin("1", type, openId, sex, name, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Observer<LoginResult<LoginData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginResult<LoginData> result) {
                        if (result != null) {
                            RsLog.d("smsLogin success ! code == " + result.getCode());
                            String token = result.getToken();
                            LoginData data = result.getData();
                            if (result.getCode() == 0 && token != null) {
                                UserInstance.getUser().setLogin(true);
                                UserInstance.getUser().setToken(token);
                                UserInstance.getUser().setLoginData(data);
                            }
                        }

                        if (loginListener != null) {
                            loginListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RsLog.i("thirdLogin error! " + e.getMessage());
                        e.printStackTrace();
                        if (loginListener != null) {
                            loginListener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreate(@Nullable LifecycleOwner owner) {
        // Must run before any request, since bindLifecycle reads this owner.
        this.lifecycleOwner = owner;
        RsLog.d("BaseModel onCreate()--->" + this.getClass().getSimpleName());
    }

    @Override
    public void onLifecycleChanged(@Nullable LifecycleOwner owner, @Nullable Lifecycle.Event event) {
    }

    @Override
    public void onDestroy(@Nullable LifecycleOwner owner) {
        RsLog.d("BaseModel onDestroy()--->" + this.getClass().getSimpleName());
    }

    @Override
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Failing fast here makes a request issued before onCreate throw at call time instead of
        // subscribing without a lifecycle.
        if (this.lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        // Delegates to RxLifecycleUtils with the stored owner; the AutoDispose converter disposes
        // the subscription according to that owner's lifecycle.
        return RxLifecycleUtils.bindLifecycle(this.lifecycleOwner);
    }

}
