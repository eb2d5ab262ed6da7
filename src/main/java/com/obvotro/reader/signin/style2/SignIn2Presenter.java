/*
 * Drives the sign-in screen: each request goes to the repository on the IO scheduler, its result
 * comes back on the main scheduler, and a result code of 0 means success. Outcomes go to the view,
 * and each subscription is registered through addCompositeDisposable. A successful sign-in calls
 * loadSignInfo again, so the view then shows the refreshed info.
 */
package com.obvotro.reader.signin.style2;

import android.text.TextUtils;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.ResouxsRepository;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

public class SignIn2Presenter extends ObvotroBasePresenter<SignIn2Contract.View> implements SignIn2Contract.Presenter {

    private static final String TAG = "SignIn2Presenter";
    private final ResouxsRepository mRepository;

    /**
     * True until the first load that returns code 0. While it is true, every load shows the
     * progress view first, so reloads after a successful load update without it.
     */
    private boolean isFirstLoad = true;

    public SignIn2Presenter(SignIn2Contract.View view) {
        super(view);
        mRepository = ResouxsRepository.getInstance();
    }

    @Override
    public void loadSignInfo() {
        if (isFirstLoad) {
            mView.showProgress();
        }
        // A result with a non-zero code shows an error. showData and showContent are not
        // called, and isFirstLoad stays true.
        addCompositeDisposable(
                mRepository.loadSignInfo2(UserInstance.getToken())
                        .subscribeOn(getIOSchedulers())
                        .observeOn(getMainSchedulers())
                        .subscribe(
                                result -> {
                                    if (result.getCode() == 0){
                                        mView.showData(result.getData());
                                        mView.showContent();
                                        isFirstLoad = false;
                                    } else {
                                        mView.showError(new RuntimeException(String.valueOf(result.getCode())));
                                    }
                                },
                                error -> mView.showError(error))
        );
    }

    /**
     * Sends the sign-in with continueSignDays as given by the view. A code of 0 reports the result
     * and then refreshes the info; any other code reports a failure.
     */
    public void signIn(int continueSignDays) {
        addCompositeDisposable(
                mRepository.signIn(UserUtil.getToken(), continueSignDays)
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(
                        result -> {
                            if (result.getCode() == 0){
                                SignIn data = result.getData();
                                mView.onSignInSucceed(data);
                                // Reloads the sign-in info after a success. showContent on the
                                // next line runs at once, without waiting for that reload to
                                // finish.
                                loadSignInfo();
                                mView.showContent();
                            } else {
                                // A failure code builds the exception from the server message and
                                // only calls onSignInFailed. An error signalled by the stream also
                                // reaches showError below.
                                mView.onSignInFailed(new RuntimeException(result.getMsg()));
                            }
                        },
                        throwable -> {
                            mView.onSignInFailed(throwable);
                            mView.showError(throwable);
                        })
        );
    }

    public void receiveWelfare(String taskId) {
        // The token is checked before any request. A null or empty token shows a toast asking the
        // user to log in and sends nothing.
        String token = UserInstance.getToken();
        if (TextUtils.isEmpty(token)){
            ToastUtil.makeShortToast("您尚未登录，请先登录后重试");
            return;
        }
        addCompositeDisposable(mRepository.receiveWelfare(token, taskId)
                .subscribeOn(getIOSchedulers())
                .observeOn(getMainSchedulers())
                .subscribe(
                        result -> {
                            // A non-zero code shows the server's message.
                            if (result.getCode() == 0){
                                mView.setReceivingCompleted();
                            } else {
                                ToastUtil.makeShortToast(result.getMsg());
                            }
                        },
                        throwable -> mView.showError(throwable)
                )
        );
    }
}
