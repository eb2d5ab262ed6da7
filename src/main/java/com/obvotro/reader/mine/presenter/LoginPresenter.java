/*
 * Drives the login dialog: requests an SMS code and runs a 60-second resend countdown, and signs
 * in by SMS code or third-party account through LoginModel. Each request first binds the model to
 * the view's context as a lifecycle owner. Login results pass through wrap, which hides the
 * progress, checks the reply, posts a login MessageEvent and then calls the caller's listener or
 * closes the dialog. The countdown timer is the only state between calls, and onViewDismiss must
 * be called when the dialog closes so the timer stops.
 */
package com.obvotro.reader.mine.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.mine.IView.ILoginView;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.listener.OnSendSMSListener;
import com.obvotro.reader.mine.model.LoginModel;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * Login dialog presenter: SMS code with its countdown, SMS login and third-party login through
 * LoginModel. The model is bound to the host activity, which outlives the closing dialog.
 */
public class LoginPresenter {

    /** 登录方式：手机号 */
    private static final String LOGIN_TYPE_MOBILE = "1";

    private ILoginView view;
    /**
     * One model for the presenter's whole life; it is bound again before every request.
     */
    private LoginModel model = new LoginModel();
    /**
     * Non-null only while a countdown runs.
     */
    private CountDownTimer timer;

    public LoginPresenter(ILoginView view) {
        this.view = view;
    }

    private void bindModel() {
        // The view's context must be a LifecycleOwner, or the cast throws.
        model.onCreate((LifecycleOwner) view.getViewContext());
    }

    public void sendSMSCode(String phone) {
        bindModel();
        model.sendSMS(new OnSendSMSListener() {
            @Override
            public void onSuccess(Result result) {
                // The server's message is shown whenever it has one, on success and on failure
                // alike.
                if (!TextUtils.isEmpty(result.getMsg())) {
                    view.toastMsg(result.getMsg());
                }
                // Only code 0 starts the countdown; other codes enable the button again with its
                // normal text.
                if (result.getCode() == 0) {
                    startCountDown();
                } else {
                    view.updateVerifyText(getString(R.string.user_login_get_code), true);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.toastMsg(e.getMessage());
                // A failed request also makes the button usable again.
                view.updateVerifyText(getString(R.string.user_login_get_code), true);
            }
        }, phone, "login");
    }

    public void smsLogin(LoginListener listener, String phone, String code) {
        bindModel();
        // The phone number is passed in two argument positions.
        model.smsLogin(wrap(listener), LOGIN_TYPE_MOBILE, phone, code, phone, null);
    }

    public void login(SHARE_MEDIA media, String typeId, String unionId, String gender, String nickName,
                      String avatarUrl, LoginListener listener) {
        bindModel();
        // unionId is passed both as the account id and as the last argument.
        model.thirdLogin(wrap(listener), typeId, unionId, nickName, gender, avatarUrl, unionId);
    }

    /**
     * Stops the countdown when the dialog goes away.
     */
    public void onViewDismiss() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startCountDown() {
        // Cancels any running countdown first so two timers never write to the same button.
        onViewDismiss();
        // Runs for 60000 ms and ticks every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left plus the suffix text: 42 600 ms left shows "42" followed by
                // the suffix, with the button disabled.
                view.updateVerifyText(millisUntilFinished / 1000 + getString(R.string.user_get_code_until_finished), false);
            }

            @Override
            public void onFinish() {
                // Cleared before the text resets, so a later onViewDismiss has nothing to cancel.
                timer = null;
                view.updateVerifyText(getString(R.string.user_login_get_code), true);
            }
        };
        timer.start();
    }

    /**
     * Only an accepted login (code 0 with a token) reaches the caller's onSuccess and tells every
     * screen through MessageEvent; a rejected one shows the server's message and keeps the dialog.
     */
    private LoginListener wrap(LoginListener listener) {
        return new LoginListener() {
            @Override
            public void onSuccess(LoginResult<LoginData> result) {
                // Hides the progress on every reply, before the result is checked.
                view.hideProgress();
                if (result != null && result.getCode() == 0 && result.getToken() != null) {
                    // Stops the countdown, because the dialog is about to close.
                    onViewDismiss();
                    EventBus.getDefault().post(new MessageEvent(true));
                    if (listener != null) {
                        listener.onSuccess(result);
                    } else {
                        // Without a caller listener, the presenter closes the dialog itself.
                        view.dismiss();
                    }
                } else {
                    // Falls back to a fixed text when there is no result or it carries no message.
                    view.toastMsg(result == null || TextUtils.isEmpty(result.getMsg()) ? "登录失败" : result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                if (listener != null) {
                    listener.onError(e);
                } else {
                    view.toastMsg(e.getMessage());
                }
            }
        };
    }

    /**
     * Uses the application context, so strings can be loaded even after the dialog has gone.
     */
    private static String getString(int resId) {
        return ObvoTroApplication.getRSApplication().getString(resId);
    }
}
