/*
 * Drives the pay screen: it loads the recharge price tiers when the lifecycle owner is created,
 * starts a WeChat payment for a chosen tier, and then polls the recharge record list to confirm
 * the payment arrived. rechargePrice caches the tiers in mConfigs, and wxPay indexes that list by
 * position, so wxPay depends on an earlier successful price load. Network calls run on the io
 * scheduler and deliver to the main thread, where results go to the view or to a WXPayListener.
 * Polling sleeps on a plain thread, queries the records, and reschedules itself with longer delays
 * until it finds a record newer than the start time or gives up.
 */
package com.obvotro.reader.paycenter.p;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.util.Log;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.PayRecordBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.paycenter.listener.WXPayListener;
import com.obvotro.reader.paycenter.m.PayModel;
import com.obvotro.reader.paycenter.v.IPayView;
import com.obvotro.reader.utils.DeviceUtils;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.log.DLog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PayPresenter extends BasePresenter<IPayView,PayModel>{
    private static final String TAG = "PayPresenter-App";
    private PayService mService;
    /**
     * Price tiers from the last rechargePrice call that returned code 0. This stays null until
     * such a call succeeds.
     */
    private List<PayConfigBean> mConfigs;

    public PayPresenter(IPayView view){
        this.view = view;
        model = new PayModel();
        mService =  ApiImp.getInstance().getService(PayService.class);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Fetching tiers on create lets the view receive them without a separate call.
        rechargePrice();
    }

    public void rechargePrice(){
        mService.rechargePrice(UserInstance.getUser().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe((result) -> {
                    int code = result.getCode();
                    DLog.i(PayPresenter.class.getSimpleName(),"rechargePrice success , code == " + code);
                    // Only code 0 updates the cache and the view. Other codes are only logged, so
                    // mConfigs keeps its previous value.
                    if(code==0){
                        mConfigs = result.getData();
                        view.getConfigSuccess(mConfigs);
                    }
                },(e)->{
                    // Request failures are logged only, and the view is not told.
                    DLog.e(PayPresenter.class.getSimpleName(),"rechargePrice error, msg:"+e.getMessage());
                    e.printStackTrace();
                });
    }

    public void wxPay(WXPayListener listener, int position){
        // position must be a valid index into mConfigs, which is null until rechargePrice has
        // succeeded.
        PayConfigBean bean = mConfigs.get(position);
        String amount = String.valueOf(bean.getCnyPrice());
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type","热币充值");
        hashMap.put("amount",amount);
        MobclickAgent.onEvent(view.getViewContext(),"pay_amount",hashMap);

        // The map is cleared and refilled so the second analytics event carries only its own two
        // keys.
        hashMap.clear();
        hashMap.put("充值说明","热币充值");
        hashMap.put("充值金额",amount);
        MobclickAgent.onEvent(view.getViewContext(),"pay_amount1",hashMap);
        // The amount is sent as the string form of the tier's CNY price, along with the device
        // IMEI.
        mService.wxPayAndroid(UserInstance.getUser().getToken(),amount,"热币充值", DeviceUtils.getIMEI(view.getViewContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Observer<Result<WXPayBean>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Result<WXPayBean> wxPayBeanResult) {
                        Log.d(TAG,"onNext: ");
                        // A null result is dropped without calling the listener. A non-null result
                        // passes its data to onSuccess, even if that data is null.
                        if(wxPayBeanResult == null){
                            return;
                        }
                        if(listener != null){
                            listener.onSuccess(wxPayBeanResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(listener != null){
                            listener.onError(throwable);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Waits delay milliseconds on a new thread before querying, and the query's chain moves its
     * result back to the main thread.
     */
    public void queryRechargeRecordDelay(final long startTime, final int delay){
        new Thread(()->{
           try{
               Thread.sleep(delay);
           } catch (InterruptedException e){
                e.printStackTrace();
           }
           queryRechargeRecordFromServer(startTime,delay);
        }).start();
    }

    // Looks up the latest recharge record; if none newer than startTime is found yet, retries with a longer delay.
    @SuppressLint("CheckResult")
    private void queryRechargeRecordFromServer(long startTime,int delay){
        mService.rechargeRecordList(UserInstance.getUser().getToken(),0,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result)->{
                    DLog.i(PayPresenter.class.getSimpleName(),"queryRechargeRecordFromServer success, code == " + result.getCode());
                    if(result.getData()!=null){
                        List<PayRecordBean> data = result.getData().getData();
                        if(data!=null && data.size()>0){
                            DLog.i(PayPresenter.class.getSimpleName(),"queryRechargeRecordFromServer success, list size == " + data.size());
                            // The first element of the returned list is taken as the latest
                            // record.
                            PayRecordBean bean = data.get(0);
                            if(bean.getRechargeTime()>startTime){
                                view.onPaySuccess((int)bean.getRechargeAmount());
                            }else if(delay<=500){
                                queryRechargeRecordDelay(startTime,delay+500);
                            }else{
                                view.onPayError("尝试了三次都没查询到 " + startTime + "这个时间点的充值记录");
                            }
                            // Returning here keeps the empty-list branch below from scheduling a
                            // second retry.
                            return;
                        }
                    }
                    // No usable list, so retries use 1000 ms steps. Starting from delay 0, queries
                    // run at 0, 1000 and 2000 ms before the error is reported.
                    if(delay<=1000){
                        queryRechargeRecordDelay(startTime,delay+1000);
                    }else{
                        view.onPayError("尝试了三次都没查询到 " + startTime + "这个时间点的充值记录");
                    }
                },(err)->{
                    DLog.e(PayPresenter.class.getSimpleName(),"queryRechargeRecordFromServer error, msg: " + err.getMessage());
                    ErrorUtils.showError(err);
                    // A request error ends polling at once, with no retry.
                    view.onPayError(err.getMessage());
                });
    }

}
