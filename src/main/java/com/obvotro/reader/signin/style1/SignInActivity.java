/*
 * Runs the daily sign-in screen: a header with today's date, a horizontal week strip, a list of
 * sign-in tasks and rules, and progress, content and network-error containers that swap as the
 * presenter reports back. SignInPresenter does the network work and calls back through the
 * SignInView methods here. The week adapter, task adapter and supplement dialogs all route user
 * actions back through this activity to the presenter. A day can be made up by sharing or
 * recharging: the chosen weekday is stored first, then re-signed either in onStart after a share
 * began or in onActivityResult after the pay screen returns RESULT_OK.
 */
package com.obvotro.reader.signin.style1;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.base.ObvotroBaseActivity;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.signin.SignInDialog;
import com.obvotro.reader.signin.SignInView;
import com.obvotro.reader.signin.SupplementDialog;
import com.obvotro.reader.signin.WeekAdapter;
import com.obvotro.reader.utils.ToastUtil;
import com.obvotro.reader.utils.log.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeoutException;

public class SignInActivity extends ObvotroBaseActivity<SignInPresenter> implements SignInView, SupplementDialog.OnSupplementDialogInteractionListener,WeekAdapter.OnSignInInteractionListener, SignInRuleAdapter.OnTaskInteractionListener {

    private static final String TAG = "SignInActivity-APP";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.net_error_container)
    ConstraintLayout netErrorContainer;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.view_pager_card)
    CardView viewPagerCard;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_continuous_check_in)
    TextView tvContinuousCheckIn;
    @BindView(R.id.week_recycler_view)
    RecyclerView weekRecyclerView;
    private WeekAdapter mWeekAdapter;

    public static final String SIGN_STATUS = "sign_status";
    public static final String WEEK_DAY = "week_day";

    /**
     * Weekday of the last share or recharge request, kept across leaving and returning so the
     * follow-up signIn targets that day; it stays 0 until one of those handlers runs.
     */
    private int mWeekDay;
    private SupplementDialog mShareDialog;
    private SupplementDialog mRechargeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    public void UpdateSignInfo() {
    }

    @Override
    protected void initStatusBar() {
        // Both the light status bar flag and getColor(int) need API 23, so older devices keep the
        // theme's default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.white));
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SignInPresenter(this);
    }

    @Override
    protected void initView() {
        // The toolbar shows no title, only an up arrow handled in onOptionsItemSelected. The week
        // adapter is created once and later refilled through setData, while the task list gets a
        // new adapter on each load.
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        recyclerView.setFocusable(false);
        mWeekAdapter = new WeekAdapter(this);
        mWeekAdapter.setInteractionListener(this);
        weekRecyclerView.setAdapter(mWeekAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weekRecyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Formats the current device date with a year, month, day pattern; it is set once here and
        // not refreshed while the screen stays open.
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        String time = f.format(new Date());
        tvTime.setText(time);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen, but the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showContent() {
        // Like showProgress and showNetErrorView, this sets all four containers, so exactly one
        // state is visible: both cards, the progress bar, or the error view.
        viewPagerCard.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        viewPagerCard.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showError(Throwable throwable) {
        progressBar.setVisibility(View.GONE);
        // Only these network exceptions switch to the retry view. Any other error only hides
        // the progress bar and leaves the other containers as they were.
        if (throwable instanceof UnknownHostException ||
                throwable instanceof UnknownServiceException ||
                throwable instanceof TimeoutException ||
                throwable instanceof java.net.SocketTimeoutException ||
                throwable instanceof ConnectException) {
            showNetErrorView();
        } else {
            LogUtil.e(TAG, "throwable is not instanceof 4 Exception");
        }
    }

    private void showNetErrorView() {
        netErrorContainer.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.GONE);
        viewPagerCard.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.net_error_container)
    public void retry() {
        // No showProgress call here, so the error view stays until a successful load calls
        // showContent.
        mPresenter.loadSignInfo();
    }


    @Override
    public void initData() {
        mPresenter.loadSignInfo();
        // A missing extra reads as 0, so opening the screen without it also triggers signIn(0)
        // alongside the info load.
        int signStatus = getIntent().getIntExtra(SIGN_STATUS, 0);
        if (signStatus == 0){
            mPresenter.signIn(0);
        }
    }

    @Override
    public void showData(SignInInfo signInfo) {
        // Called on every successful load, including the reloads after sign-in and after receiving
        // a reward, so the week strip, streak label and task list always show the latest server
        // data.
        mWeekAdapter.setData(signInfo.getUserWeekSign());
        mWeekAdapter.setData(signInfo);
        tvContinuousCheckIn.setText("已连续签到" + signInfo.getUserSignedCount() + "天");
        SignInRuleAdapter mTaskAdapter = new SignInRuleAdapter(signInfo.getUserSignTask(), signInfo.getSignInRule());
        mTaskAdapter.setInteractionListener(this);
        recyclerView.setAdapter(mTaskAdapter);
    }

    @Override
    public void onSignInSucceed(SignIn signInResult) {
        SignInDialog dialog = new SignInDialog();
        dialog.setSignInfo(signInResult);
        dialog.show(getSupportFragmentManager(), "");
        // Lets the launching screen see RESULT_OK once this activity finishes, which it only gets
        // after at least one successful sign-in.
        setResult(RESULT_OK);
    }

    @Override
    public void onSignInFailed(Throwable e) {
        // The presenter calls showError right after this, so a network failure both toasts and
        // switches to the retry view.
        ToastUtil.makeShortToast(e.getMessage());
    }

    @Override
    public void setReceivingCompleted() {
        // Reloads everything after a task reward is received, so the task list is rebuilt from
        // fresh data.
        mPresenter.loadSignInfo();
    }

    @Override
    public void onToCompleteClicked() {

    }


    @Override
    public void OnSignInClicked(int weekDay) {
        mPresenter.signIn(weekDay);
    }

    @Override
    public void showShareDialog(int weekDay) {
        // The dialogs are kept in fields so the click handlers below can dismiss them before
        // leaving the screen.
        mShareDialog = SupplementDialog.newInstance(weekDay, 1);
        mShareDialog.setInteractionListener(this);
        mShareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void showRechargeDialog(int weekDay) {
        mRechargeDialog = SupplementDialog.newInstance(weekDay, 2);
        mRechargeDialog.setInteractionListener(this);
        mRechargeDialog.show(getSupportFragmentManager(), "recharge");
    }

    @Override
    public void onRechargeClicked(int weekDay) {
        // The dialog is dismissed only while it is still added, which avoids dismissing one that
        // is already gone.
        if (mRechargeDialog != null && mRechargeDialog.isAdded())
            mRechargeDialog.dismiss();
        mWeekDay = weekDay;
        Intent intent = new Intent(this, PayCenterActivity.class);
        // Request code 1 is what onActivityResult checks to retry the sign-in after payment.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onShareClicked(int weekDay) {
        if (mShareDialog != null && mShareDialog.isAdded())
            mShareDialog.dismiss();
        mWeekDay = weekDay;
        // Builds a web share with a fixed title and description and offers three platforms; the
        // result arrives through umShareListener.
        UMWeb web = new UMWeb("https://www.novel-app.example/app/download/");
        web.setTitle("悦读小说阅读器");
        web.setDescription("我正在用悦读小说APP，喜欢的书任意看，还有更多免费书籍！——跟我一起来看书吧!");
        new ShareAction(SignInActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Only onStart does anything: the flag is set as soon as sharing begins, whether it later
     * succeeds, fails or is cancelled, because the other callbacks are empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shared = true;
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded first for every result so the share library can finish its own callbacks; only
        // a successful return from the pay screen retries the sign-in for the stored weekday.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.signIn(mWeekDay);
        }
    }

    /**
     * Set by umShareListener when sharing starts and consumed in onStart.
     */
    boolean shared;

    @Override
    protected void onStart() {
        super.onStart();
        // When the activity becomes visible again after sharing, the stored weekday is signed once
        // and the flag is cleared, so later returns do not sign again.
        if (shared) {
            mPresenter.signIn(mWeekDay);
            shared = false;
        }
    }

    private void openAppMarket(String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "打开应用市场失败",
                    Toast.LENGTH_SHORT).show();
            openLinkBySystem(packageName);
        }
    }

    /**
     * 使用系统默认浏览器打开网页
     */
    private void openLinkBySystem(String link) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setData(Uri.parse(link));
        startActivity(intent1);
    }

    @Override
    public void onReceiveClicked(String taskId) {
        // On success the presenter calls setReceivingCompleted, which reloads the screen.
        mPresenter.receiveWelfare(taskId);

    }
}
