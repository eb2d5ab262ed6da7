/*
 * Shows a limited-time recharge offer dialog. On view setup it asks the presenter to activate the
 * activity and fetch the price offers, then runs a 72-hour countdown that fills the hour, minute
 * and second views each second. The presenter calls back showPrice with the offers, and tapping
 * either offer opens LimitedRechargeActivity with the remaining milliseconds from the latest tick.
 * Tearing down the view records that the dialog should not show again today and stops the timer.
 */
package com.obvotro.reader.dialog.limitedrecharge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.common.WebViewActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.activity.limitedrecharge.LimitedRechargeActivity;
import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.base.ObvotroBaseDialog;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.TimeUtil;

import java.util.List;

public class LimitedRechargeDialog extends ObvotroBaseDialog<LimitedRechargePresenter> implements LimitedRechargeContract.View{

    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.price_1)
    TextView price1;
    @BindView(R.id.price_2)
    TextView price2;

    /**
     * Created in initData and cancelled in onDestroyView; without the cancel the timer would keep
     * ticking and writing to the torn-down views.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining milliseconds as of the latest tick; stays 0 if an offer is tapped before the first
     * tick.
     */
    private long currentTime;

    public static LimitedRechargeDialog newInstance() {
        Bundle args = new Bundle();
        LimitedRechargeDialog fragment = new LimitedRechargeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new LimitedRechargePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_topup_purchase;
    }

    /**
     * The progress, error, empty and content callbacks are empty, so loading and failures leave
     * the dialog as it is.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showContent() {

    }

    @Override
    protected void initView() {
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dl = new DisplayMetrics();
        if (window != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dl);
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.top_and_center_animation;
            // Width is 80% of the display; on a 1080 px wide screen the dialog is 864 px wide.
            params.width = (int) (dl.widthPixels * 0.8);
            window.setAttributes(params);
        }
    }

    /**
     * Both price views open the same screen with the same remaining time; which offer was tapped
     * is not passed on.
     */
    @OnClick({R.id.tv_dismiss, R.id.price_1, R.id.price_2, R.id.tv_activity_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.price_1:
                LimitedRechargeActivity.start(mActivity,currentTime);
                break;
            case R.id.price_2:
                LimitedRechargeActivity.start(mActivity,currentTime);
                break;
            case R.id.tv_activity_rule:
                WebViewActivity.start(mActivity, "https://m.novelsite.example/activity/timerule", "活动规则");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, including a close through tv_dismiss, so any closing of the
        // dialog suppresses it for the rest of the day.
        PreferenceUtil.getInstance(mActivity).setNotShowRechargeDialogToday();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void showPrice(List<ActivityRechargePrice> list) {
        // Reads indexes 0 and 1 without checks; the presenter only calls this with at least two
        // entries. Each line reads as "recharge X yuan, get Y yuan".
        price1.setText("充" + list.get(0).getPrice() + "元得" + list.get(0).getActivityPrice() + "元");
        price2.setText("充" + list.get(1).getPrice() + "元得" + list.get(1).getActivityPrice() + "元");
    }

    @Override
    public void initData() {
        // Activity id 12 matches the id the presenter sends when activating, so both requests
        // refer to the same activity.
        mPresenter.activateRechargeActivity();
        mPresenter.loadRechargePrice(12);

        // 72 × 60 × 60 × 1000 = 259,200,000 ms, which fits in int before widening to long; the
        // countdown always starts at this full length, not from a saved deadline.
        long time = 72 * 60 * 60 * 1000;
        mCountDownTimer = new CountDownTimer(time, 1000) {
            // Last shown strings; they start null, so the first tick sets all three views because
            // equals(null) is false.
            String hour, minute, second;

            @Override
            public void onTick(long millisUntilFinished) {
                String newhour = TimeUtil.getAllHour(millisUntilFinished);
                String newminute = TimeUtil.getStringMinute(millisUntilFinished);
                String newSecond = TimeUtil.getStringSecond(millisUntilFinished);
                // Each view is rewritten only when its formatted value differs from the previous
                // tick.
                if (!newhour.equals(hour)) {
                    hour = newhour;
                    tvHour.setText(hour + "时");
                }
                if (!newminute.equals(minute)) {
                    minute = newminute;
                    tvMinute.setText(minute + "分");
                }
                if (!newSecond.equals(second)) {
                    second = newSecond;
                    tvSecond.setText(second + "秒");
                }
                currentTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
            }
        }.start();

    }

    @Override
    public void showRemainingTime() {

    }
}
