/*
 * Requests payment orders from the activity service and hands them back to the view. Each fetch
 * shows the loading indicator first, runs the network call on the RxJava io scheduler and delivers
 * results on the Android main thread. Its Disposable is registered through addCompositeDisposable.
 * A successful Alipay fetch passes the order string to the view. A successful WeChat fetch passes
 * the pay bean and also reports two Umeng analytics events. Errors from either call go to the
 * view's showError.
 */
package com.obvotro.reader.dialog.threeDaysrecharge;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.api.service.ActivityService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.paycenter.AliPay;
import com.obvotro.reader.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ReaderRechargePresenter extends ObvotroBasePresenter<ReaderRechargeContract.View>
        implements ReaderRechargeContract.Presenter {

    /**
     * Obtained once in the constructor from the ApiImp singleton; both fetch methods issue their
     * requests through it.
     */
    private ActivityService mService;

    public ReaderRechargePresenter(ReaderRechargeContract.View view) {
        super(view);
        mService = ApiImp.getInstance().getService(ActivityService.class);
    }

    @Override
    public void fetchAliPayOrderInfo(String price) {
        // The indicator goes up before subscribing. onNext hides it, and on error the view's
        // showError dismisses it.
        mView.showLoadingIndicator();
        // The token is read on each call rather than stored in the presenter.
        String token = UserInstance.getToken();
        mService.aliPayActivity(token, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPay>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(AliPay aliPay) {
                        mView.hideLoadingIndicator();
                        // getUrl carries the order string that invokeAliPay feeds to PayTask.
                        mView.invokeAliPay(aliPay.getUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError dismisses the loading tip and shows a failure tip.
                        mView.showError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void fetchWXOrderInfo(String price) {
        mView.showLoadingIndicator();
        // Sends the token, the price, the fixed description 热币充值 and the device IMEI read through
        // DeviceUtils.
        mService.wxPayAndroidActivity(UserInstance.getToken(), price
                ,"热币充值", DeviceUtils.getIMEI(ObvoTroApplication.getRSApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<WXPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(Result<WXPayBean> wxPayBeanResult) {
                        // A null result returns early, before the indicator is hidden and before
                        // any analytics are sent.
                        if(wxPayBeanResult == null) {
                            return;
                        }
                        mView.hideLoadingIndicator();
                        // getData may be null; invokeWXPay logs and returns in that case.
                        mView.invokeWXPay(wxPayBeanResult.getData());
                        //友盟统计
                        Map<String, String> thirdInfo = new HashMap<>();
                        thirdInfo.put("type","热币充值");
                        thirdInfo.put("amount",price);
                        MobclickAgent.onEvent(ObvoTroApplication.getRSApplication(),
                                "pay_amount", thirdInfo);
                        thirdInfo.clear();
                        thirdInfo.put("充值说明","热币充值");
                        thirdInfo.put("充值金额",price);
                        MobclickAgent.onEvent(ObvoTroApplication.getRSApplication(),
                                "pay_amount1", thirdInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
