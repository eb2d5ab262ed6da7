/*
 * Loads the two parts of the VIP center screen from the VIP repository and hands them to the view.
 * Each load first reads the login token and stops with a short toast when it is empty. Otherwise
 * it runs the repository call on the io scheduler and delivers the result on the main thread. A
 * success goes to the view's setter, while a failure is logged and shown as a toast, leaving the
 * view unchanged. Each subscription is passed to addCompositeDisposable of the base presenter.
 */
package com.obvotro.reader.mine.vipcenter;

import android.text.TextUtils;
import android.util.Log;

import com.obvotro.reader.api.entry.ResultList;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.data.Injection;
import com.obvotro.reader.data.vip.VIPRepository;
import com.obvotro.reader.data.vip.model.MyVip;
import com.obvotro.reader.data.vip.model.VipDisplay;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.UserUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the VIP center screen. Results reach the view only on success, and errors are
 * logged and shown to the user as a toast.
 */
public class MyVIPPresenter extends ObvotroBasePresenter<MyVIPView> {

    private static final String TAG = "MyVIPPresenter-App";
    /**
     * Obtained once in the constructor from Injection and shared by both load methods.
     */
    private final VIPRepository mVipRepository;


    public MyVIPPresenter(MyVIPView view) {
        super(view);
        mVipRepository = Injection.provideVIPRepository();
    }

    /**
     * 获取头部 VIP 相关数据
     */
    public void loadMyVipHeader() {
        // TextUtils.isEmpty catches both a null and an empty token, so no request is made without
        // a login.
        String token = UserUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtil.makeShortToast("token为空，请检测是否登录");
            return;
        }

        // The token is passed to getVipLogo, and on success the whole VipDisplay goes to
        // setHeaderData. On error the message is logged at debug level and a short toast is shown.
        addCompositeDisposable(mVipRepository.getVipLogo(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    VipDisplay data = result.getData();
                    mView.setHeaderData(data);
                }, throwable -> {
                    Log.d(TAG, "accept: " + throwable.getMessage());
                    ToastUtil.makeShortToast("加载失败，请检查网络");
                }));

    }


    /**
     * 获取 VIP 可阅读的书籍内容
     */
    public void loadMyVIPContent() {
        String token = UserUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            ToastUtil.makeShortToast("token为空，请检测是否登录");
            return;
        }

        // fetchVIPInfo takes no argument; the token check above only decides whether the request
        // is sent at all. The list inside the ResultList is passed to setContentData as it is.
        addCompositeDisposable(mVipRepository.fetchVIPInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResultList<MyVip>>() {
                    @Override
                    public void accept(ResultList<MyVip> myVipResultList) throws Exception {
                        List<MyVip> data = myVipResultList.getData();
                        mView.setContentData(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d(TAG, "accept: " + throwable.getMessage());
                        ToastUtil.makeShortToast("加载失败，请检查网络");
                    }
                }));
    }


}
