/*
 * Drives a batch chapter-purchase screen for one book and chapter. On create it fetches the
 * batch-purchase options, keeps only the enabled ones and hands them to the view; the view then
 * calls multiChapterPay to buy a chapter range. Between onCreate and onDestroy a broadcast
 * receiver asks the view to rebuild its pay view whenever the matching action arrives. Both
 * requests run on the IO scheduler, deliver on the main thread and are bound to the lifecycle. A
 * successful payment updates the stored login balances before the view is notified.
 */
package com.obvotro.reader.paycenter.p;

import android.arch.lifecycle.LifecycleOwner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.obvotro.reader.api.ApiImp;
import com.obvotro.reader.api.entry.MultiConfigBean;
import com.obvotro.reader.api.entry.PayResultBean;
import com.obvotro.reader.api.entry.Result;
import com.obvotro.reader.api.service.PayService;
import com.obvotro.reader.base.m.IModel;
import com.obvotro.reader.base.p.BasePresenter;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.paycenter.v.IBatchPayView;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.view.Loading;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BatchPayPresenter extends BasePresenter<IBatchPayView, IModel>{

    private static final String TAG = "BatchPayPresenter";
    private PayService mService;
    /**
     * Reacts to any broadcast matching the filter registered in onCreate; the null check skips the
     * refresh once no view is attached.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(view != null){
                view.initPayView();
            }
        }
    };

    private String mBookId;
    private String mChapterId;

    /**
     * The book and chapter ids given here are sent with both the config request and the payment
     * request.
     */
    public BatchPayPresenter(IBatchPayView view, String bookId, String chapterId){
        this.view = view;
        mService = ApiImp.getInstance().getService(PayService.class);
        mBookId = bookId;
        mChapterId = chapterId;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // The receiver is registered on the view's context and must be unregistered on that same
        // context in onDestroy; unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        super.onCreate(owner);
        requestMultiConfig();
        view.getViewContext().registerReceiver(mReceiver,
                new IntentFilter("com.obvotro.reader.paycenter.p.batchpaypresenter"));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregisters before super.onDestroy so the receiver is removed while the view is still
        // attached.
        view.getViewContext().unregisterReceiver(mReceiver);
        super.onDestroy(owner);
    }

    /**
     * 请求批量购买配置
     */
    private void requestMultiConfig(){
        mService.multiConfigs(UserInstance.getToken(), mBookId, mChapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<List<MultiConfigBean>>>() {
                    @Override
                    public void accept(Result<List<MultiConfigBean>> result) {
                        int code = result.getCode();
                        // The result code is only logged here; every response that reaches this
                        // callback is filtered and delivered to the view as a success.
                        DLog.i(TAG, "multiConfigs success, code == "+code);
                        List<MultiConfigBean> resultList = result.getData();
                        List<MultiConfigBean> data = new ArrayList<>();
                        // A null or empty response still produces an empty, non-null list, so the
                        // view always receives a list.
                        if(resultList != null && resultList.size() > 0){
                            for (int i = 0; i < resultList.size(); i++) {
                                MultiConfigBean resultBean = resultList.get(i);
                                // Only entries whose flag is exactly "1" are kept; writing the
                                // literal first also makes a null flag count as disabled rather
                                // than throwing.
                                if("1".equals(resultBean.getIsEnabled())){
                                    data.add(resultBean);
                                }
                            }
                        }
                        ((IBatchPayView) view).onRequestConfigSuccessfully(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any network or parsing failure goes to onRequestConfigError with no
                        // list.
                        DLog.e(TAG, "multiConfigs error! msg:"+throwable.getMessage());
                        throwable.printStackTrace();
                        ((IBatchPayView) view).onRequestConfigError();
                    }
                });
    }

    /**
     * 批量购买
     */
    public void multiChapterPay(String chapterFrom, String chapterTo, int price, int currencyType){
        // The server gets the token, book id, range start, the screen's own chapter id, range end,
        // price and currency type, in that order.
        mService.multiChapterPay(UserInstance.getToken(), mBookId, chapterFrom, mChapterId,
                chapterTo, price, currencyType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new Consumer<Result<PayResultBean>>() {
                    @Override
                    public void accept(Result<PayResultBean> result) {
                        int code = result.getCode();
                        DLog.i(TAG, "multiChapterPay success, code == "+code);
                        // Code 0 is the only success. In that case both balances in the cached
                        // login data are overwritten with the values returned by the server, then
                        // the view is given the current chapter id and the currency type used.
                        if(code == 0){//成功
                            PayResultBean data = result.getData();
                            UserInstance.getLoginData().setBlance(data.getCurrency());
                            UserInstance.getLoginData().setGiftBlance(data.getVoucher());
                            ((IBatchPayView) view).multiChapterPaySuccess(mChapterId, currencyType);
                            DLog.d("tester", "Currency: " + (int) data.getCurrency() + " ,Voucher:" + (int) data.getVoucher());
                        }else{
                            // On the failure paths this presenter dismisses the shared Loading
                            // dialog itself and shows an error that includes the server code.
                            Loading.getInstance().dismiss();
                            ErrorUtils.showError("购买失败 code ==" + code);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DLog.e(TAG, "multiChapterPay error! msg:"+throwable.getMessage());
                        // Transport errors also dismiss the Loading dialog, then show the
                        // throwable through ErrorUtils.
                        Loading.getInstance().dismiss();
                        ErrorUtils.showError(throwable);
                    }
                });
    }
}
