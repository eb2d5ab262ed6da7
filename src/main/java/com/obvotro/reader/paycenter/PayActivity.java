/*
 * Recharge screen that shows pay options from PayPresenter in a two-column grid, tracks the chosen
 * one and starts WeChat payment when the recharge button is tapped. The presenter calls back
 * getConfigSuccess with the options, onSuccess with prepay data that invokeWXPay turns into a
 * PayReq, and onPayError on failure. Success arrives as a broadcast with the wxapi success action:
 * the receiver, registered in onCreate and unregistered in onDestroy, asks for a balance refresh,
 * sets RESULT_OK and finishes.
 */
package com.obvotro.reader.paycenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.bookshelf.listener.OnItemClickListener;
import com.obvotro.reader.paycenter.listener.WXPayListener;
import com.obvotro.reader.paycenter.m.PayConfigAdapter;
import com.obvotro.reader.paycenter.p.PayPresenter;
import com.obvotro.reader.paycenter.v.IPayView;
import com.obvotro.reader.paycenter.v.PayConfigItemDecoration;
import com.obvotro.reader.utils.log.DLog;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.Loading;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class PayActivity extends BaseActivity<PayPresenter> implements WXPayListener, IPayView, IWXAPIEventHandler {

    private static final String TAG = "PayActivity-App";

    /**
     * Built at field initialisation, but the listener only reads mRecyclerView when clicked, after
     * binding has filled it; it unselects every visible child and then highlights the tapped one.
     */
    private PayConfigAdapter mAdapter = new PayConfigAdapter(new OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView.Adapter adapter, View view, int position) {
            selectPosition = position;
            for (int index = 0;index < mRecyclerView.getChildCount();index++) {
                mRecyclerView.getChildAt(index).setSelected(false);
            }
            view.setSelected(true);
        }
    });

    /**
     * -1 means nothing tapped yet; the recharge click turns it into 0 through Math.max, matching
     * the first item highlighted by default.
     */
    private int selectPosition = -1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private IWXAPI api;
    /**
     * One PayReq is reused for every payment, with all its fields overwritten in invokeWXPay.
     */
    private PayReq request = new PayReq();
    private long timestamp;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            // Asks other components listening for the balance-query action to refresh before this
            // screen closes.
            sendBroadcast(new Intent("com.obvotro.reader.qurey.balance"));
            PayActivity.this.setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API is created and registered before handleIntent so the launching intent can
        // be passed to this activity as event handler.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(),this);
        MobclickAgent.onEvent(this,"enter_pay","进入支付页面");
        registerReceiver(mReceiver,new IntentFilter("com.obvotro.reader.wxapi.success"));
    }

    @Override
    protected void initPresenter() {
        presenter = new PayPresenter(this);
    }

    @Override
    protected void initView() {
        // The loading dialog stays up until getConfigSuccess dismisses it.
        Loading.getInstance().show(getSupportFragmentManager());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new PayConfigItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.recharge_btn)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                // Payment starts only when the WeChat app is installed; otherwise a toast asks the
                // user to install it.
                boolean isWXAppInstalled = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
                if (isWXAppInstalled) {
                    presenter.wxPay(this,Math.max(0,selectPosition));
                } else {
                    Toast.makeText(this, "请先安装微信，再进行支付!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void getConfigSuccess(List<PayConfigBean> beans) {
        if (beans != null && beans.size() > 0) {
            // On a reload after the user already chose an option, that choice is highlighted
            // again; otherwise the first item is. The 10 ms post gives the RecyclerView time to
            // lay out the new children before getChildAt is used.
            if (mAdapter.getItemCount() > 0 && selectPosition != -1) {
                for (int index = 0;index < mRecyclerView.getChildCount();index++) {
                    mRecyclerView.getChildAt(index).setSelected(false);
                }
                mAdapter.setData(beans);
                mRecyclerView.postDelayed(() -> mRecyclerView.getChildAt(selectPosition).setSelected(true),10);
            } else {
                mAdapter.setData(beans);
                mRecyclerView.postDelayed(()-> mRecyclerView.getChildAt(0).setSelected(true),10);
            }
        }
        // Dismissed even when the list is null or empty, so the dialog never stays stuck.
        Loading.getInstance().dismiss();
    }

    @Override
    public void onSuccess(WXPayBean wxPayBean) {
        if (null == wxPayBean) {
            DLog.d(PayActivity.class.getSimpleName(), "wxPayBean == null!!");
            return;
        }
        invokeWXPay(wxPayBean);
    }

    @Override
    public void onPaySuccess(int expend) {

    }

    @Override
    public void onPayError(String msg) {
        Toast.makeText(PayActivity.this, "支付不成功，请联系客服", Toast.LENGTH_SHORT).show();
        presenter.rechargePrice();
    }

    @Override
    public void onError(Throwable e) {
        RsLog.d("wxPay error :" + e.getMessage());
        e.printStackTrace();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState: ");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: ");
    }


    private void invokeWXPay(WXPayBean response) {
        try {
            // The server's timestamp is in seconds, so "1700" becomes 1700000 ms; this value is
            // only logged, and on a parse failure the raw string still goes into the request
            // below.
            timestamp = Long.parseLong(response.getTimestamp()) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DLog.d(PayActivity.class.getSimpleName(), "timestamp == " + timestamp);
        DLog.d(PayActivity.class.getSimpleName(), "nonceStr == " + response.getNonce_str());
        request.appId = response.getAppid();
        request.partnerId = response.getMch_id();
        request.prepayId = response.getPrepay_id();
        // Fixed package value that WeChat app payment expects, unlike the other fields, which come
        // from the server response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = response.getNonce_str();
        request.timeStamp = response.getTimestamp();
        request.sign = response.getSign();
        // Hands the request to the WeChat app; onResp here does nothing, so this screen learns of
        // success only through the broadcast receiver.
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(mReceiver);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public Context getViewContext() {
        return this;
    }


}
