/*
 * Bottom-sheet dialog that lets the user pay a fixed price by Alipay or WeChat Pay, acting as the
 * view for ReaderRechargePresenter. The price arrives through the fragment arguments, is shown in
 * the amount field and is passed to the presenter when a payment row is tapped. For Alipay, the
 * returned order string runs through PayTask on a background thread, and the result is posted to a
 * Handler that maps status codes to toasts. For WeChat, the returned bean fills a PayReq sent
 * through the IWXAPI registered in onCreateView. Loading and error feedback use QMUITipDialog.
 */
package com.obvotro.reader.dialog.threeDaysrecharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.api.entry.PayConfigBean;
import com.obvotro.reader.api.entry.WXPayBean;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.mine.paycenter.PayResult;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.log.DLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

public class ThreeDaysRechargeDialog extends DialogFragment implements View.OnClickListener, ReaderRechargeContract.View {

    private static final String TAG = ThreeDaysRechargeDialog.class.getSimpleName();
    public static final String PRICE = "price";
    /**
     * Tags Alipay result messages so handleMessage can recognise them; other what values are
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.ll_discounts)
    LinearLayout llDiscounts;
    /**
     * Price text from the arguments; stays null if the fragment was built without arguments.
     */
    private String mPrice;

    private Activity mActivity;
    /**
     * A single PayReq whose fields are overwritten on each invokeWXPay call.
     */
    private PayReq request = new PayReq();
    private IWXAPI mWXAPI;
    /**
     * The latest loading tip. Each showLoadingIndicator call replaces it, and it is dismissed by
     * hideLoadingIndicator or showError.
     */
    private QMUITipDialog mDialog;


    private ReaderRechargePresenter mPresenter;
    Unbinder unbinder;

    /**
     * Storing the price in the arguments bundle lets it survive fragment recreation, when onCreate
     * reads it back.
     */
    public static ThreeDaysRechargeDialog newInstance(String price) {
        Bundle args = new Bundle();
        args.putString(PRICE, price);
        ThreeDaysRechargeDialog fragment = new ThreeDaysRechargeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnPaymentDialogInteractionListener {
        void onWeChatClicked(PayConfigBean wechat);

        void onAliPayClicked(PayConfigBean aliPay);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity. PayTask, the WeChat API and the window metrics below all
        // use mActivity, and any other context fails this cast.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPrice = getArguments().getString(PRICE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is installed, so this runs
        // before the layout is used.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_payment_method, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The discount row is hidden. The amount reads ￥ followed by the raw price string, so "30"
        // shows as ￥30.
        llDiscounts.setVisibility(View.GONE);
        tvAmount.setText("￥" + mPrice);
        ivBack.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        llWeChat.setOnClickListener(this);

        mPresenter = new ReaderRechargePresenter(this);

        // The WeChat API is created and registered here, before any pay request; invokeWXPay
        // relies on mWXAPI being set.
        mWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", false);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = ThreeDaysRechargeDialog.this.getDialog().getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        if (window != null) {
            // Window attributes are applied after the dialog exists. A transparent background,
            // slide animation style, bottom gravity and full width give the bottom-sheet look.
            window.setBackgroundDrawable(new ColorDrawable(0));
            ThreeDaysRechargeDialog.this.mActivity.getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.bottomSheet_animation;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind would throw from the binding class.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // These are independent checks, and a view matches at most one of them.
        if (view == ivBack) {
            dismiss();
        }
        if (view == llAliPay) {
            mPresenter.fetchAliPayOrderInfo(mPrice);

        }
        if (view == llWeChat) {
            // An order is fetched only when Umeng reports WeChat installed; otherwise a toast says
            // it is missing and nothing is requested.
            if (UMShareAPI.get(ObvoTroApplication.getRSApplication()).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                mPresenter.fetchWXOrderInfo(mPrice);
            } else {
                ToastUtil.makeShortToast("您还未安装微信");
            }

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showError(Throwable e) {
        // Any loading tip still showing is dismissed first so it does not remain behind the error
        // tip.
        if(mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Unknown host or service, timeouts and refused connections show a generic check-network
        // tip; any other error shows its own message. Either tip closes itself after 1000 ms.
        if (e instanceof UnknownHostException  || e instanceof UnknownServiceException
                || e instanceof TimeoutException || e instanceof java.net.SocketTimeoutException || e instanceof ConnectException) {
            QMUITipDialog dialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord("请检查网络状况")
                    .create();
            dialog.show();

            new Handler().postDelayed(dialog::dismiss, 1000);
        } else {
            QMUITipDialog dialog = new QMUITipDialog.Builder(mActivity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(e.getMessage())
                    .create();
            dialog.show();

            new Handler().postDelayed(dialog::dismiss, 1000);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status 9000 toasts success and closes the dialog. 4000, 6001 and 6002 toast
                    // failure, cancel and network error; any other status shows nothing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.makeLongToast("支付成功");
                        dismiss();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.makeLongToast("支付失败");
                        }
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.makeLongToast("支付取消");
                        }
                        if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.makeLongToast("网络连接出错");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showLoadingIndicator() {
        // Each call builds a fresh tip dialog and overwrites mDialog.
        mDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中")
                .create();
        mDialog.show();
    }

    @Override
    public void hideLoadingIndicator() {
        // Expects showLoadingIndicator to have run first, as both presenter paths do before any
        // success callback.
        mDialog.dismiss();
    }

    @Override
    public void invokeAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread. The result map
        // is returned through mHandler with what set to SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask payTask = new PayTask(mActivity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void invokeWXPay(WXPayBean wxPayBean) {
        // A null bean only logs under PayCenterActivity's tag and returns, so no WeChat request is
        // sent.
        if (wxPayBean == null) {
            DLog.d(PayCenterActivity.class.getSimpleName(), "wxPayBean == null!!");
            return;
        }
        request.appId = wxPayBean.getAppid();
        request.partnerId = wxPayBean.getMch_id();
        request.prepayId = wxPayBean.getPrepay_id();
        // The package value is the fixed Sign=WXPay; the other fields are copied from the server's
        // prepay response, including its signature.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNonce_str();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        // Hands the request to the WeChat app; this class does not receive the payment outcome.
        mWXAPI.sendReq(request);
    }


    @Override
    public void showContent() {

    }

}
