/*
 * Runs the daily sign-in screen, showing today's date, a horizontal week strip and a task list.
 * User actions are passed to SignIn2Presenter, which calls back through the SignIn2Contract.View
 * methods to fill data, switch between the progress, content and error views, and report sign-in
 * results. A day can also be signed in after the user shares or recharges from a dialog. The
 * chosen day is kept in mWeekDay and signed in when the activity comes back: through
 * onActivityResult for the pay center and through onStart for sharing. onSaveInstanceState also
 * reaches into the activity's fragment manager by reflection.
 */
package com.obvotro.reader.signin.style2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotro.reader.R;
import com.obvotro.reader.activity.freebook.FreeBookActivity;
import com.obvotro.reader.activity.friendboost.FriendBoostActivity;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.base.ToolbarActivity;
import com.obvotro.reader.data.signin.model.SignIn;
import com.obvotro.reader.data.signin.model.SignInInfo2;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.signin.SignInDialog;
import com.obvotro.reader.signin.SupplementDialog;
import com.obvotro.reader.signin.WeekAdapter;
import com.obvotro.reader.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignIn2Activity extends ToolbarActivity<SignIn2Presenter> implements SupplementDialog.OnSupplementDialogInteractionListener, WeekAdapter.OnSignInInteractionListener, SignIn2Contract.View, TaskAdapter.OnTaskInteractionListener {
    /**
     * Intent extra read in initData with a default of 0, so a value of 0, or no extra at all,
     * signs in day 0 as soon as the screen opens.
     */
    public static final String SIGN_STATUS = "sign_status";
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_continuous_check_in)
    TextView tvContinuousCheckIn;
    private SupplementDialog mShareDialog;
    private WeekAdapter mWeekAdapter;
    /**
     * Day position picked in the share or recharge dialog. It is kept across the trip out of the
     * activity so onActivityResult or onStart can sign it in.
     */
    private int mWeekDay = 0;
    @BindView(R.id.week_recycler_view)
    RecyclerView weekRecyclerView;
    private TaskListAdapter mTaskListAdapter;
    @BindView(R.id.task_recycler_view)
    RecyclerView taskRecyclerView;
    @BindView(R.id.progress_bar_text)
    TextView progressBarText;
    @BindView(R.id.progress_bar)
    LinearLayout progressBar;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_net_error_text)
    ImageView ivNetErrorText;
    @BindView(R.id.net_error_container)
    ConstraintLayout netErrorContainer;
    private SupplementDialog mRechargeDialog;
    /**
     * Cached on the first successful reflective lookup, so later saves invoke the method directly.
     */
    private Method noteStateNotSavedMethod;
    private Object fragmentMgr;
    /**
     * Set when a share begins; the next onStart signs in mWeekDay and resets this flag.
     */
    boolean shared;

    public static void start(Context context, int signStatus) {
        Intent intent = new Intent(context, SignIn2Activity.class);
        intent.putExtra(SIGN_STATUS, signStatus);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_2);
        setRightBtn("规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(SignIn2Activity.this, "https://m.novel-app.example/activity/fifthsignrule", "签到规则");
            }
        });
        // ButterKnife.bind must follow setContentView so the views exist. initData must follow
        // initPresenter because it may call mPresenter.signIn.
        ButterKnife.bind(this);
        initView();
        initPresenter();
        initData();
    }

    private void initPresenter() {
        mPresenter = new SignIn2Presenter(this);
    }

    private void initView() {
        setTitle("每日签到");
        // The pattern uses the device's default locale and time zone to format today's date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String time = formatter.format(date);
        tvTime.setText(time);
        mWeekAdapter = new WeekAdapter(this);
        mWeekAdapter.setInteractionListener(this);
        weekRecyclerView.setAdapter(mWeekAdapter);
        weekRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        taskRecyclerView.setFocusable(false);
        mTaskListAdapter = new TaskListAdapter(this);
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskRecyclerView.setAdapter(mTaskListAdapter);
        // Tapping the error view retries loading. mPresenter exists by then because initPresenter
        // runs right after initView.
        netErrorContainer.setOnClickListener((v) -> {
            mPresenter.loadSignInfo();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRechargeClicked(int position) {
        // The dialog is dismissed only if it is still attached, before leaving for the pay center
        // under request code 1.
        if (mRechargeDialog != null && mRechargeDialog.isAdded()) {
            mRechargeDialog.dismiss();
        }
        mWeekDay = position;
        startActivityForResult(new Intent(this, PayCenterActivity.class), 1);
    }

    @Override
    public void onShareClicked(int position) {
        if (mShareDialog != null && mShareDialog.isAdded()) {
            mShareDialog.dismiss();
        }
        mWeekDay = position;
        UMWeb web = new UMWeb("https://www.novel-app.example/app/download/");
        web.setTitle("热搜小说阅读器");//标题
        web.setDescription("我正在用热搜小说APP，喜欢的书任意看，还有更多免费书籍！——跟我一起来看书吧!");//描述
        // The callback's onStart is what sets shared, and shared drives the sign-in in this
        // activity's onStart.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Every result goes to the share SDK first so its share flow can finish. Only request code
        // 1 returning RESULT_OK, the pay-center return, signs in the saved day.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.signIn(mWeekDay);
            }
        }
    }

    @Override
    public void OnSignInClicked(int position) {
        mPresenter.signIn(position);
    }

    @Override
    public void showShareDialog(int position) {
        // Kept in a field so onShareClicked can dismiss it; showRechargeDialog passes 2 and uses
        // its own tag.
        mShareDialog = SupplementDialog.newInstance(position, 1);
        mShareDialog.setInteractionListener(this);
        mShareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void showRechargeDialog(int position) {
        mRechargeDialog = SupplementDialog.newInstance(position, 2);
        mRechargeDialog.setInteractionListener(this);
        mRechargeDialog.show(getSupportFragmentManager(), "recharge");
    }

    @Override
    public void showData(SignInInfo2 signInfo) {
        mWeekAdapter.setData(signInfo.getUserWeekSign());
        mWeekAdapter.setData(signInfo);
        tvContinuousCheckIn.setText("已连续签到" + signInfo.getUserSignedCount() + "天");
        mTaskListAdapter.setActivityBeans(signInfo.getUserActivity());
    }

    @Override
    public void onSignInSucceed(SignIn SignIn) {
        SignInDialog signInDialog = new SignInDialog();
        signInDialog.setSignInfo(SignIn);
        signInDialog.show(getSupportFragmentManager(), "sign_in_dialog");
        // Marks the result as OK for a caller that started this screen for a result.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onSignInFailed(Throwable t) {
        ToastUtil.makeShortToast(t.getMessage());
    }

    @Override
    public void setReceivingCompleted() {
        // Reloads the sign-in info after receiveWelfare so the task statuses are refreshed.
        mPresenter.loadSignInfo();
    }

    @Override
    public void UpdateSignInfo() {

    }

    @Override
    public void initData() {
        int status = getIntent().getIntExtra(SIGN_STATUS, 0);
        if (status == 0)
            mPresenter.signIn(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so data reloads after sharing, paying or visiting
        // the linked screens. A pending share then signs in the chosen day once.
        mPresenter.loadSignInfo();
        if (shared) {
            mPresenter.signIn(mWeekDay);
            shared = false;
        }
    }

    @Override
    public void showContent() {
        nestedScrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        netErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable error) {
        netErrorContainer.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onReceiveClicked(String mUserTaskBeanDatasId) {
        mPresenter.receiveWelfare(mUserTaskBeanDatasId);
    }

    @Override
    public void onToCompleteClicked() {

    }

    @Override
    public void onJoinClicked(String turnHref, int join) {
        // turnHref must not be null. Only shareFree links act: join 3 opens the free-book screen,
        // join 4 opens the friend-boost screen, and other values do nothing.
        if (turnHref.equals("shareFree")) {
            if (join == 3) {
                FreeBookActivity.start(this);
            }
            if (join == 4) {
                FriendBoostActivity.start(this);
            }
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Only this callback touches shared, so a share that starts and is then cancelled or
            // fails still triggers the sign-in on the next onStart.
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so it acts on the state that was just saved.
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Simple superclass names at which the reflective walk stops to look for mFragments.
     */
    private String[] activityClassName = {"Activity", "FragmentActivity"};

    /***
     * Calls noteStateNotSaved() on the activity's fragment controller via reflection
     * after the instance state has been saved.
     */
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11)
            return;

        try {
            // Later saves reuse the cached field value and method.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            Class cls = getClass();
            // Walks up from the direct superclass until the simple name is Activity or
            // FragmentActivity. If neither is found, cls becomes null and the resulting
            // NullPointerException lands in the catch below.
            do {
                cls = cls.getSuperclass();
            } while (!activityClassName[0].equals(cls.getSimpleName()) && !activityClassName[1].equals(cls.getSimpleName()));

            // Only that class's own declared mFragments is read. If the class lacks it,
            // NoSuchFieldException is caught below and nothing is cached.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                // Looks up a no-argument noteStateNotSaved on the field value's class or any of
                // its superclasses.
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the field declared directly on the given class, made accessible. A null class or an
     * absent field throws NoSuchFieldException to the caller.
     */
    private Field prepareField(Class<?> topLevelClass, String fieldName) throws NoSuchFieldException {
        if (topLevelClass == null) {
            throw new NoSuchFieldException();
        }

        try {
            Field f = topLevelClass.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } finally {
            topLevelClass.getSuperclass();
        }
    }

    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        // Tries each class from the object's own class up to, but not including, Object. It
        // returns the first declared match, private methods included, and null if none matches.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                method = clazz.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (Exception e) {
                //这里甚么都不要做！并且这里的异常必须这样写，不能抛出去。
            }
        }

        return null;
    }
}
