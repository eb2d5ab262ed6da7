/*
 * Shows a limited-time recharge offer. On creation the activity binds its views, creates its
 * presenter and asks it for the activity rules, the remaining time and the price options, and the
 * presenter answers through the View callbacks on the main thread. The remaining time drives a
 * one-second CountDownTimer that writes hours, minutes and seconds into three text views, and
 * onDestroy cancels it. Tapping a price checks login, then asks the presenter whether the user has
 * already paid, which ends in either the pay dialog or a short tip. Saving state also clears the
 * fragment manager's saved-state flag through reflection.
 */
package com.obvotro.reader.activity.limitedrecharge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.ActivityRechargePrice;
import com.obvotro.reader.base.ToolbarActivity;
import com.obvotro.reader.dialog.DialogManager;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.utils.TimeUtil;
import com.obvotro.reader.utils.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class LimitedRechargeActivity extends ToolbarActivity<LimitedRechargePresenter> implements LimitedRechargeContract.View {

    @BindView(R.id.imageView4)
    ImageView bannerImage;
    @BindView(R.id.linearLayout6)
    LinearLayout countdownLayout;
    @BindView(R.id.tv_hour)
    TextView  tvHour;
    @BindView(R.id.tv_minute)
    TextView  tvMinute;
    @BindView(R.id.tv_activity_rule)
    TextView  tvActivityRule;
    @BindView(R.id.tv_second)
    TextView  tvSecond;
    @BindView(R.id.tv_price_1)
    TextView  tvPrice1;
    @BindView(R.id.tv_price_2)
    TextView  tvPrice2;
    private CountDownTimer mTimer;

    private QMUITipDialog mDialog;

    public static final String REMAINING_TIME = "remaining_time";

    private static final String TAG = "LimitedRecharge-App";

    /**
     * Starts the activity, passing the remaining time as a long extra under REMAINING_TIME.
     */
    public static void start(Context context, long remainingTime) {
        Intent starter = new Intent(context, LimitedRechargeActivity.class);
        starter.putExtra(REMAINING_TIME, remainingTime);
        context.startActivity(starter);
    }
    final long TIME = 259200000;// 倒计时三天
    /**
     * Cached after the first successful reflective lookup, so later saves invoke noteStateNotSaved
     * directly instead of walking the class hierarchy again.
     */
    private Method noteStateNotSavedMethod;
    /**
     * The object read from the Activity's mFragments field, paired with the cached method above.
     */
    private Object fragmentMgr;
    /**
     * Simple names that end the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limited_time_recharge);
        ButterKnife.bind(this);
        setTitle("限时充值");
        // The presenter must exist before initData calls it, and the views must already be bound
        // because its callbacks write into them.
        initPresenter();
        initData();
    }

    private void initPresenter() {
        mPresenter = new LimitedRechargePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to the views of a destroyed activity; mTimer stays
        // null if no countdown was ever started.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void initData() {
        mPresenter.loadActivityInfo();
        mPresenter.loadRechargePrice(12);
    }

    @Override
    public void showError(Throwable throwable) {
        // Connection, DNS and timeout failures get the network-error toast; every other throwable
        // gets the generic retry toast.
        if (throwable instanceof UnknownHostException || throwable instanceof UnknownServiceException || throwable instanceof TimeoutException || throwable instanceof java.net.SocketTimeoutException || throwable instanceof ConnectException) {
            ToastUtil.makeShortToast("网络错误，请检查网络状况！");
        } else {
            ToastUtil.makeShortToast("未知错误，请稍后重试");
        }
    }

    @Override
    public void showCountTime(long time) {
        // time is an absolute expiry in epoch seconds, turned into milliseconds left: an expiry of
        // now plus 3600 s gives 3,600,000 ms, and an expiry already past gives zero or less, so
        // the timer finishes at once.
        long countTime = time * 1000 - System.currentTimeMillis();
        mTimer = new CountDownTimer(countTime, 1000) {
            // Last text shown for each unit, so a view is rewritten only when its own unit's text
            // changes, for example the hour view once an hour rather than every second.
            String mHour = "";
            String mMinute = "";
            String mSecond = "";

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                String allHour = TimeUtil.getAllHour(millisUntilFinished);
                String stringMinute = TimeUtil.getStringMinute(millisUntilFinished);
                String stringSecond = TimeUtil.getStringSecond(millisUntilFinished);
                if (!mHour.equals(allHour)) {
                    mHour = allHour;
                    tvHour.setText(allHour + "时");
                }
                if (!mMinute.equals(stringMinute)) {
                    mMinute = stringMinute;
                    tvMinute.setText(stringMinute + "分");
                }
                if (!mSecond.equals(stringSecond)) {
                    mSecond = stringSecond;
                    tvSecond.setText(stringSecond + "秒");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void showNetCountTime(long time) {
        // Unlike showCountTime, time is already a duration in seconds: 90 gives a 90,000 ms
        // countdown that ticks once per second.
        mTimer = new CountDownTimer(time * 1000, 1000) {
            String mHour = "";
            String mMinute = "";
            String mSecond = "";

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {

                String allHour = TimeUtil.getAllHour(millisUntilFinished);
                String stringMinute = TimeUtil.getStringMinute(millisUntilFinished);
                String stringSecond = TimeUtil.getStringSecond(millisUntilFinished);
                if (!mHour.equals(allHour)) {
                    mHour = allHour;
                    tvHour.setText(allHour + "时");
                }
                if (!mMinute.equals(stringMinute)) {
                    mMinute = stringMinute;
                    tvMinute.setText(stringMinute + "分");
                }
                if (!mSecond.equals(stringSecond)) {
                    mSecond = stringSecond;
                    tvSecond.setText(stringSecond + "秒");
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super has saved state, resetting the fragment manager's saved-state flag so
        // that later fragment transactions are not refused.
        invokeFragmentManagerNoteStateNotSaved();
    }

    // Calls the fragment manager's noteStateNotSaved through reflection, errors are ignored
    private void invokeFragmentManagerNoteStateNotSaved() {
        // Below Honeycomb the whole lookup is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        try {
            // Fast path once both cached values are set.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class<?> cls = getClass();
            // Walks up from the direct superclass to the first class whose simple name is Activity
            // or FragmentActivity; if neither is found, getSuperclass eventually returns null and
            // the resulting exception lands in the catch below.
            do {
                cls = cls.getSuperclass();

            } while (!activityClassName[0].equals(cls.getSimpleName()) && !activityClassName[1].equals(cls.getSimpleName()));
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                // The search starts at the manager's runtime class and moves upward, so the method
                // may be declared in a superclass.
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks only at fields declared by cls itself and makes the field accessible so a private one
     * can be read; a null class or a missing field throws NoSuchFieldException to the caller's
     * catch.
     */
    private Field prepareField(Class<?> cls, String filedName) throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field localField = cls.getDeclaredField(filedName);
            localField.setAccessible(true);

            return localField;
        } finally {
            cls.getSuperclass();
        }
    }

    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        // Tries each class from the runtime class up to Object, but not Object itself, and returns
        // the first declared match for the name and parameter types; if no class declares it, the
        // result is null.
        for (Class<?> cls = object.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            try {
                method = cls.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public void showActivityInfo(String activityRules) {
        tvActivityRule.setText(activityRules);
    }

    @Override
    public void showPayDialog(String price) {
        // Closes the progress dialog opened by showProgress(String) before the pay dialog takes
        // over.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        DialogManager.showThreeDaysRechargeDialog(getSupportFragmentManager(), price);
    }

    @Override
    public void showAlreadyPay(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // A separate short-lived tip, closed after 1000 ms by a Handler on the current thread,
        // which is the main thread because the presenter observes on the main scheduler.
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(3)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(tipDialog::dismiss, 1000);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showProgress(String msg) {
        // Each call stores a new dialog in mDialog, which showPayDialog, showAlreadyPay and
        // hideProgress later dismiss.
        mDialog = new QMUITipDialog.Builder(this)
                .setIconType(1)
                .setTipWord(msg)
                .create();
        mDialog.show();

    }

    @Override
    public void setPrices(List<ActivityRechargePrice> prices) {
        // Needs at least two price entries: index 0 fills the recommended first option and index 1
        // the second, so a price of 50 with an activity price of 60 reads as recharge 50, get 60.
        tvPrice1.setText("充" + prices.get(0).getPrice() + "元得" + prices.get(0).getActivityPrice() + "元（推荐）");
        // Both listeners capture the list. Without a login they open the login dialog instead of
        // the payment check, and the price is sent as its string value.
        tvPrice1.setOnClickListener(v -> {
            if (!UserInstance.isLogin()) {
                DialogManager.showLoginDialog(getSupportFragmentManager());
                return;
            }
            mPresenter.checkUserIsPayInRechargeActivity(String.valueOf(prices.get(0).getPrice()));
        });
        tvPrice2.setText("充" + prices.get(1).getPrice() + "元得" + prices.get(1).getActivityPrice() + "元");
        tvPrice2.setOnClickListener(v -> {
            if (!UserInstance.isLogin()) {
                DialogManager.showLoginDialog(getSupportFragmentManager());
                return;
            }
            mPresenter.checkUserIsPayInRechargeActivity(String.valueOf(prices.get(1).getPrice()));
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showEmpty() {

    }
}
