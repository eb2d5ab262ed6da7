/*
 * Runs the recharge screen: it loads price options into a two-column grid, lets the user pick one,
 * asks for a payment method in PaymentMethodDialog, and then starts an Alipay or WeChat payment.
 * initData calls PayPresenter.loadPriceList, which answers through setConfigList; a tapped price
 * opens the dialog, whose callbacks ask the presenter for an order, and the presenter answers with
 * invokeAliPay or invokeWXPay. Alipay runs on a worker thread and reports back through mHandler,
 * while a WeChat success arrives as a broadcast caught by mReceiver. Either success sets RESULT_OK
 * and closes the screen. The receiver is registered in initView and unregistered in onDestroy, so
 * those two calls must stay paired.
 */
package com.obvotro.reader.mine.paycenter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.paycenter.v.IPayView;
import com.obvotro.reader.paycenter.v.PayConfigItemDecoration;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.log.DLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class PayCenterActivity extends ObvotroBaseActivity<PayPresenter> implements
        PaymentMethodDialog.OnPaymentDialogInteractionListener, RechargePriceAdapter.OnPriceAdapterItemClickListener, IPayView {


    /**
     * Message what-code that marks an Alipay result posted from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private static final String TAG = "PayCenterActivity-App";

    private RechargePriceAdapter mAdapter;
    private QMUITipDialog mDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private IWXAPI mWXAPI;
    /**
     * One PayReq is reused, and each invokeWXPay call overwrites its fields.
     */
    private PayReq request = new PayReq();

    @Override
    protected void initPresenter() {
        mPresenter = new PayPresenter(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("充值中心");
        // The WeChat API object is created and registered with the same app id before any sendReq
        // call in invokeWXPay.
        mWXAPI = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false);
        mWXAPI.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        MobclickAgent.onEvent(PayCenterActivity.this, "enter_pay", "进入支付页面");
        // Listens for the broadcast that signals a WeChat payment success; onDestroy must
        // unregister it to match this call.
        registerReceiver(mReceiver, new IntentFilter("com.obvotro.reader.wxapi.success"));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new PayConfigItemDecoration());
        // Tells RecyclerView that item changes never resize the list view itself, so it can skip
        // measuring itself again.
        recyclerView.setHasFixedSize(true);
        mAdapter = new RechargePriceAdapter();
        mAdapter.setListener(PayCenterActivity.this);
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Handles the WeChat success broadcast: it shows a toast, sets RESULT_OK for the caller and
     * finishes, without reading anything from the intent.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(PayCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            PayCenterActivity.this.setResult(RESULT_OK);
            PayCenterActivity.this.finish();
        }
    };

    /**
     * Created on the main thread as a field, so handleMessage runs there; this lets the Alipay
     * result from the worker thread update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only the status code decides the outcome: 9000 closes the screen with
                    // RESULT_OK, while 4000, 6001 and 6002 each show their own toast and keep the
                    // screen open. Any other code is ignored without feedback.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.makeLongToast("支付成功");
                        setResult(RESULT_OK);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtil.makeLongToast("支付失败");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.makeLongToast("支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.makeLongToast("网络连接出错");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void setConfigList(List<PayConfigBean> list) {
        mAdapter.setConfigs(list);
    }

    @Override
    public void showLoadingIndicator() {
        // A new dialog is built on every call and replaces mDialog, so hideLoadingIndicator only
        // dismisses the most recent one.
        mDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        mDialog.show();
    }

    @Override
    public void hideLoadingIndicator() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void initStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar,
        // while the toolbar still gets the accent color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorAccent));
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because tvTitle in the layout shows the screen name.
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Uses plain startActivity, so no result comes back to this caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void invokeWXPay(WXPayBean wxPayBean) {
        // A null order only logs, and no payment request is sent.
        if (wxPayBean == null) {
            DLog.d(PayCenterActivity.class.getSimpleName(), "wxPayBean == null!!");
            return;
        }
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        // packageValue is a fixed literal, while every other field comes from the server's order
        // data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        // sendReq returns without the payment outcome; on this screen a success is only noticed
        // through mReceiver.
        mWXAPI.sendReq(request);
    }

    @Override
    public void invokeAliPay(String url) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // wrapped in a Message and handed to mHandler, so the UI work happens on the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayCenterActivity.this);
            Map<String, String> result = alipay.payV2(url, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initData() {
        mPresenter.loadPriceList();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(Throwable e) {
        mDialog.dismiss();
        // Network-type failures (unknown host, unknown service, timeouts, refused connection) get
        // a network hint, and every other throwable gets a generic message. Both tip dialogs are
        // dismissed after 1000 ms through mHandler.
        if (e instanceof java.net.UnknownHostException || e instanceof UnknownServiceException || e instanceof TimeoutException|| e instanceof java.net.SocketTimeoutException || e instanceof ConnectException) {
            QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord("请检查网络状况")
                    .create();
            dialog.show();
            mHandler.postDelayed(dialog::dismiss, 1000);
        }else {
            QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord("未知错误")
                    .create();
            dialog.show();
            mHandler.postDelayed(dialog::dismiss, 1000);
        }

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onItemClicked(PayConfigBean payConfigBean) {
        PaymentMethodDialog methodDialog = PaymentMethodDialog.newInstance(payConfigBean);
        methodDialog.setInteractionListener(this);
        methodDialog.show(getSupportFragmentManager(), "payment_method_dialog");
    }


    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onPaySuccess(int status) {

    }

    @Override
    public void onPayFailed(String message) {
        Toast.makeText(this,"支付不成功，请联系客服",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAliPayClicked(PayConfigBean payConfigBean) {
        // The price is cast to int before sending, so a fractional price such as 6.9 is sent as 6.
        mPresenter.fetchAliPayOrderInfo((int) payConfigBean.getCnyPrice());
    }

    @Override
    public void onWeChatClicked(PayConfigBean payConfigBean) {
        // A WeChat order is only requested when the share SDK reports the WeChat app as installed;
        // otherwise a toast is shown and no request is made.
        UMShareAPI shareAPI = UMShareAPI.get(ObvoTroApplication.getRSApplication());
        if (shareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            mPresenter.fetchWXOrderInfo((int) payConfigBean.getCnyPrice());
        } else {
            ToastUtil.makeShortToast("您还未安装微信");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
