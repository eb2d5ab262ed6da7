/*
 * Fetches the friend-help list and the user's info for the friend-boost view from the repository
 * singleton. Each request runs on the RxJava io scheduler and delivers its result on the Android
 * main thread, and its Disposable goes to addCompositeDisposable. A failure in either stream goes
 * to the view's showError.
 */
package com.obvotro.reader.activity.friendboost;

import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.ResouxsRepository;
import com.obvotro.reader.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FriendBoostPresenter extends ObvotroBasePresenter<FriendBoostContract.View> implements FriendBoostContract.Presenter{
    private static final String TAG = "FriendBoostPresenter";
    private final ResouxsRepository mRepository;

    public FriendBoostPresenter(FriendBoostContract.View view) {
        super(view);
        mRepository = ResouxsRepository.getInstance();
    }

    @Override
    public void loadFriendHelpList(String token) {
        Disposable subscribe = mRepository.loadFriendHelpList(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultList -> {
                    // A code of 0 passes the data to the view; any other code shows the server's
                    // message as a long toast and leaves the list unchanged.
                    if (resultList.getCode()==0) {
                        mView.setFriendList(resultList.getData());
                    }else {
                        ToastUtil.makeLongToast(resultList.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable);
                });
        addCompositeDisposable(subscribe);
    }

    @Override
    public void getUserInfo(String token) {
        Disposable disposable = mRepository.loadUserInfo(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginData -> {
                    // The whole LoginData is passed on, and the view reads its energy string.
                    mView.showEnergyValue(loginData);
                }, throwable -> {
                    mView.showError(throwable);
                });
        addCompositeDisposable(disposable);
    }
}
