/*
 * Shows a bottom sheet that confirms the chosen recharge package and lets the user pay with Alipay
 * or WeChat. The package travels in the fragment arguments from newInstance to onCreate.
 * onCreateView binds the views and fills in the price, the coins and any gift, and
 * onActivityCreated styles the dialog window. Taps are forwarded to the
 * OnPaymentDialogInteractionListener, which the host must set before a payment row is tapped.
 */
package com.obvotro.reader.mine.paycenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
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

import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.PayConfigBean;

public class PaymentMethodDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "ThreeDaysRechargeDialog";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_we_chat)
    LinearLayout llWeChat;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    Unbinder unbinder;
    public static final String PAY_CONFIG_BEAN = "pay_config_bean";

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;

    /**
     * Kept from onAttach so the window setup can read the display metrics.
     */
    Activity mActivity;

    private PayConfigBean mPayConfigBean;

    OnPaymentDialogInteractionListener mInteractionListener;

    public void setInteractionListener(OnPaymentDialogInteractionListener listener) {
        mInteractionListener = listener;
    }

    /**
     * Storing the bean in the arguments Bundle rather than a field lets the framework restore it
     * when the fragment is recreated; onCreate reads it back.
     */
    public static PaymentMethodDialog newInstance(PayConfigBean bean) {
        Bundle args = new Bundle();
        args.putParcelable(PAY_CONFIG_BEAN, bean);
        PaymentMethodDialog fragment = new PaymentMethodDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPayConfigBean = getArguments().getParcelable(PAY_CONFIG_BEAN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, so the title bar is removed
        // here, before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_payment_method, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The price is truncated to a whole number for display, so 30.0 shows as "￥30".
        tvAmount.setText("￥" +  (int)mPayConfigBean.getCnyPrice());
        // The cast applies to getBookBean only, and the currency text from resources is appended
        // to that number.
        tvCurrency.setText(String.valueOf((int)mPayConfigBean.getBookBean() + getString(R.string.currency)));
        // A gift of 0 or less hides the voucher line instead of showing a zero amount.
        if (mPayConfigBean.getGiftBean() > 0){
            tvVoucher.setText("赠" +  String.valueOf((int)mPayConfigBean.getGiftBean() + "热券"));
        } else {
            tvVoucher.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
        llWeChat.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // Touching outside the sheet does not close it; the back icon closes it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (window != null) {
            // The transparent background lets the layout's own shape show. The window is pinned to
            // the bottom at full width and uses the sheet animation.
            window.setBackgroundDrawable(new ColorDrawable(0));
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.bottomSheet_animation;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView, so it relies on onCreateView having
        // run.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The three checks are independent, and a payment tap does not dismiss the sheet, so it
        // stays open while the host starts the payment.
        if (v == ivBack) {
            dismiss();
        }
        if (v == llAliPay) {
            mInteractionListener.onAliPayClicked(mPayConfigBean);
        }
        if (v == llWeChat) {
            mInteractionListener.onWeChatClicked(mPayConfigBean);
        }
    }


    /**
     * The host implements this to receive the chosen package for each payment method.
     */
    public interface OnPaymentDialogInteractionListener {
        void onAliPayClicked(PayConfigBean payConfigBean);

        void onWeChatClicked(PayConfigBean payConfigBean);
    }
}
