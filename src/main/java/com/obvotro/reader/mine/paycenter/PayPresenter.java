/*
 * Fetches recharge data from PayService and passes it to the IPayView: the price list, a WeChat
 * order and an Alipay order. Each request runs on the io scheduler and delivers on the Android
 * main thread, so view callbacks can touch the UI. Order requests show the loading indicator first
 * and hide it when a response or error comes back. The view then starts the matching payment SDK.
 */
package com.obvotro.reader.mine.paycenter;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.ObvotroBasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.paycenter.v.IPayView;
import com.obvotro.reader.utils.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayPresenter extends ObvotroBasePresenter<IPayView> {

    private PayService mService;

    private static final String TAG = "PayPresenter-App";

    public PayPresenter(IPayView iPayView) {
        super(iPayView);
        // The service is created once per presenter and reused for every request.
        mService = ApiImp.getInstance().getService(PayService.class);
    }

    public void loadPriceList() {
        // Only the price-list subscription is added to the composite disposable. A result with a
        // non-zero code leaves the list unchanged, and errors are only printed.
        addCompositeDisposable(mService.rechargePrice(UserInstance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0) {
                        mView.setConfigList(result.getData());
                    }
                }, Throwable::printStackTrace));
    }

    public void fetchWXOrderInfo(int money) {
        mView.showLoadingIndicator();
        // The amount is sent as a decimal string, so 30 becomes "30", and the same string is
        // reused in the analytics events.
        String price = String.valueOf(money);
        // Sends the token, the amount, a fixed description and the device IMEI, which is read
        // through the view's context.
        mService.wxPayAndroid(UserInstance.getToken(), price, "热币充值", DeviceUtils.getIMEI(mView.getViewContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<WXPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Result<WXPayBean> wxPayBeanResult) {
                        if (wxPayBeanResult == null)
                            return;
                        mView.hideLoadingIndicator();
                        mView.invokeWXPay(wxPayBeanResult.getData());
                        //微信支付金额
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "热币充值");
                        map.put("amount", price);
                        MobclickAgent.onEvent(mView.getViewContext(), "pay_amount", map);
                        map.clear();
                        map.put("充值说明", "热币充值");
                        map.put("充值金额", price);
                        MobclickAgent.onEvent(mView.getViewContext(), "pay_amount1", map);

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void fetchAliPayOrderInfo(int money) {
        mView.showLoadingIndicator();
        String price = String.valueOf(money);
        String token = UserInstance.getToken();
        mService.aliPayApp(token, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPay>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AliPay aliPay) {
                        mView.hideLoadingIndicator();
                        mView.invokeAliPay(aliPay.getUrl());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError runs before hideLoadingIndicator, and both dismiss the same
                        // loading dialog.
                        mView.showError(e);
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
