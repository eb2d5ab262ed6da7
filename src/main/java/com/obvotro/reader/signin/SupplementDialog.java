/*
 * Offers a make-up sign-in for a missed day, reached either by sharing or by recharging.
 * newInstance stores the week day and a show type in the arguments, and onCreate reads them back.
 * onCreateView sets the message and button text to match the type and sends a tap to the listener
 * along with the week day. The listener is supplied separately through setInteractionListener.
 */
package com.obvotro.reader.signin;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotro.reader.R;

public class SupplementDialog extends DialogFragment {
    private static final String TAG = "SupplementDialog";
    @BindView(R.id.iv_recharge_image)
    ImageView ivRechargeImage;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_recharge_button)
    TextView tvRechargeButton;
    Unbinder unbinder;

    /**
     * Argument keys. The values outlive fragment recreation because they are kept in the bundle.
     */
    public static final String WEEK_DAY = "weekDay";
    public static final String SHOW_TYPE = "showType";

    /**
     * Show types. Any other value leaves the layout's default text and puts no click handler on
     * the button.
     */
    public static final int SHARE = 1;
    public static final int RECHARGE = 2;

    private int mWeekDay;
    private int mShowType;

    public static SupplementDialog newInstance(int weekDay, int showType) {
        Bundle args = new Bundle();
        args.putInt(WEEK_DAY, weekDay);
        args.putInt(SHOW_TYPE, showType);
        SupplementDialog dialog = new SupplementDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Not kept in the arguments, so every new instance needs it set again.
     */
    private OnSupplementDialogInteractionListener mInteractionListener;

    public void setInteractionListener(OnSupplementDialogInteractionListener interactionListener) {
        this.mInteractionListener = interactionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both fields at 0, which matches neither SHARE nor RECHARGE.
        if (getArguments() != null) {
            mWeekDay = getArguments().getInt(WEEK_DAY);
            mShowType = getArguments().getInt(SHOW_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_supplement, container, false);
        unbinder = ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 修改动画
            params.windowAnimations = R.style.bottomSheet_animation;
            getDialog().getWindow().setAttributes(params);
            //去除dialog的标题栏
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //点击外面dismiss dialog
            getDialog().setCanceledOnTouchOutside(true);
            //设置dialog背景色透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The two ifs are separate, but the constants differ, so at most one branch runs.
        if (mShowType == SHARE) {
            tvInfo.setText("分享给好友，即可获得补签机会");
            tvRechargeButton.setText("立即分享");
            // The week day is passed as the listener's position argument: a dialog made with
            // weekDay 3 calls onShareClicked(3).
            tvRechargeButton.setOnClickListener(v -> mInteractionListener.onShareClicked(mWeekDay));
        }
        if (mShowType == RECHARGE) {
            tvInfo.setText("充值即可获得补签机会");
            tvRechargeButton.setText("立即充值");
            tvRechargeButton.setOnClickListener(v -> {
                mInteractionListener.onRechargeClicked(mWeekDay);
                Log.d(TAG, "onCreateView: " + mWeekDay);
            });

        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implemented by the host to act on the button. Both methods receive the week day given to
     * newInstance.
     */
    public interface OnSupplementDialogInteractionListener {
        void onShareClicked(int position);

        void onRechargeClicked(int position);
    }
}
