/*
 * Runs the sign-in screen's network calls and reports results to a SignInView. Each request runs
 * on the IO scheduler, returns on the main thread and is registered through
 * addCompositeDisposable. Both signIn and receiveWelfare end by refreshing the screen through
 * loadSignInfo, directly or through the view.
 */
package com.obvotro.reader.signin.style1;

import android.text.TextUtils;
import android.util.Log;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.signin.SignInRepository;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.signin.SignInView;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SignInPresenter extends ObvotroBasePresenter<SignInView> {

    private static final String TAG = "SignInPresenter";
    private SignInRepository mRepository;

    public SignInPresenter(SignInView view) {
        super(view);
        mRepository = Injection.provideSignInRepository();
    }

    public void loadSignInfo() {

        // Only code 0 updates the view; any other code leaves it in its current state, such as the
        // progress view.
        addCompositeDisposable(mRepository.loadSignInfo(UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        mView.showData(result.getData());
                        mView.showContent();
                    }
                }, throwable -> {
                    // Errors show a long toast with the message and then go to showError, which
                    // only switches to the retry view for network exceptions.
                    ToastUtil.makeLongToast(throwable.getMessage());
                    mView.showError(throwable);
                })
        );
    }

    public void signIn(int weekDay) {

        addCompositeDisposable(mRepository.signIn(UserUtil.getToken(),weekDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success the result dialog is shown, then the week and task data are
                    // reloaded; a non-zero code is only logged and the view is not told.
                    if (result.getCode() == 0) {
                        SignIn signInResult = result.getData();
                        mView.onSignInSucceed(signInResult);
                        loadSignInfo();
                        mView.showContent();
                    } else
                        Log.d(TAG, "签到失败：" + result.getMsg());
                }, throwable -> {
                    mView.onSignInFailed(throwable);
                    mView.showError(throwable);
                    Log.d(TAG, "签到错误:" + throwable.getMessage());
                })
        );
    }

    public void receiveWelfare(String originalId){
        String token = UserUtil.getToken();
        // A null or empty token stops here with a toast, so no request is made for a user who is
        // not signed in.
        if (TextUtils.isEmpty(token)){
            ToastUtil.makeShortToast("您尚未登录，请先登录后重试");
            return;
        }
        Log.d(TAG, "loadBingTask: "+token);
        addCompositeDisposable(mRepository.receiveWelfare(token,originalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero code is ignored; only code 0 triggers the view's reload.
                    if (result.getCode() == 0){
                        mView.setReceivingCompleted();
                    }
                }, throwable -> {
                    mView.showError(throwable);
                })
        );
    }
}
