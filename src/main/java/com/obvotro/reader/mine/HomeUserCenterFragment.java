/*
 * A user-center screen hosted by MainActivity that shows the current account's avatar, name and
 * wallet balances, or a guest label when no token is stored, and sends taps on its menu rows to
 * other screens. UserInstance is the shared source for everything drawn: initViews reads it once,
 * and each login-state message on EventBus reads it again and redraws through initUserInfo. Rows
 * that need an account go through isAlreadyLogin, which opens the login dialog instead of
 * navigating. onSuccess from that dialog only closes the loading indicator and the dialog.
 */
package com.obvotro.reader.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.obvotro.reader.MainActivity;
import com.obvotro.reader.R;
import com.obvotro.reader.api.entry.LoginData;
import com.obvotro.reader.api.entry.LoginResult;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.base.v.BaseFragment;
import com.obvotro.reader.bookshelf.readhistory.ReadHistoryActivity;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.consumerecord.ConsumeRecordActivity;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.login.FavoriteActivity;
import com.obvotro.reader.mine.login.LoginFragment;
import com.obvotro.reader.mine.paycenter.PayCenterActivity;
import com.obvotro.reader.mine.rechargerecord.RechargeRecordActivity;
import com.obvotro.reader.mine.setting.SettingActivity;
import com.obvotro.reader.mine.userinfo.UserInfoActivity;
import com.obvotro.reader.mine.vipcenter.MyVipActivity;
import com.obvotro.reader.utils.DeviceUtils;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.utils.StatusBarUtil;
import com.obvotro.reader.utils.eventbus.MessageEvent;
import com.obvotro.reader.view.CircleImageView;
import com.obvotro.reader.view.Loading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeUserCenterFragment extends BaseFragment implements LoginListener {

    private static final String TAG = "HomeUserCenterFragment";

    @BindView(R.id.user_my_message)
    TextView mMessageTv;
    @BindView(R.id.iv_user_head)
    CircleImageView mHeadIv;
    @BindView(R.id.tv_user_name)
    TextView mNameTv;
    @BindView(R.id.wallet_number)
    TextView mWalletNumber;


    private MainActivity mMainActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to a MainActivity; any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_user_center;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {
        // The status bar tint is applied before drawing user info, and it is applied again in
        // onHiddenChanged each time the fragment is shown again.
        StatusBarUtil.setStatusBarColor(mActivity, getResources().getColor(R.color.colorPrimaryDark));
        LoginData loginInfo = UserInstance.getLoginData();
        initUserInfo(loginInfo);
        // Subscribes this fragment for onMessageEvent; onDestroyView unregisters it, and EventBus
        // throws if the same subscriber is registered twice without an unregister in between.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void initData() {
        // getActivity() returns null while the fragment is detached, hence the check before asking
        // the host to load its data.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @OnClick({R.id.user_info_layout, R.id.user_reader_track_layout,
            R.id.user_wallet_layout, R.id.user_consume_record_layout,
            R.id.user_pay_record_layout, R.id.user_call_me_layout,
            R.id.user_vip_layout, R.id.user_setting_layout,
            R.id.user_favorite_layout, R.id.user_feed_back,
            R.id.user_about_re_sou, R.id.user_message_layout,
            R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            //用户个人资料
            case R.id.user_info_layout:
                // For a guest, rows gated by isAlreadyLogin open nothing; the login dialog is
                // shown and the user has to tap the row again after logging in.
                if (isAlreadyLogin()){
                    UserInfoActivity.start(mActivity);
                }
                break;
            //阅读轨迹
            case R.id.user_reader_track_layout:
                ReadHistoryActivity.start(mActivity);
                break;
                //我的钱包
            case R.id.user_wallet_layout:
                break;
                //消费记录
            case R.id.user_consume_record_layout:
                if (isAlreadyLogin()) {
                    ConsumeRecordActivity.startActivity(mActivity);
                }
                break;
                //充值记录
            case R.id.user_pay_record_layout:
                if (isAlreadyLogin()) {
                    RechargeRecordActivity.startActivity(mActivity);
                }
                break;
                //VIP
            case R.id.user_vip_layout:
                if (isAlreadyLogin()) {
                    MyVipActivity.start(mActivity);
                }
                break;
                //收藏
            case R.id.user_favorite_layout:
                FavoriteActivity.startActivity(mActivity);
                break;
            //消息
            case R.id.user_message_layout:
                break;
                //设置
            case R.id.user_setting_layout:
                SettingActivity.startActivity(mActivity);
                break;
            // 联系我们
            case R.id.user_call_me_layout:
                WebActivity.startActivity(mActivity, "http://m.novels.example/connect?app=app",
                        //联系我们
                        getResources().getString(R.string.call_me));
                break;
                //帮助
            case R.id.user_about_re_sou:
                WebActivity.startActivity(mActivity, "https://m.novels.example/user/helpCenter?app=app"
                        , getResources().getString(R.string.help));
                break;
            // Feedback opens for guests as well; only a logged-in user with a non-empty nickname
            // has that nickname passed to the feedback SDK.
            case R.id.user_feed_back:
                if (UserInstance.isLogin()) {
                    String nickName = UserInstance.getLoginData().getNickName();
                    if (!TextUtils.isEmpty(nickName))
                        FeedbackAPI.setUserNick(nickName);
                }
                //自定义回调
                FeedbackAPI.setActivityCallback((activity) -> {

                });
                FeedbackAPI.openFeedbackActivity();
                break;
                //充值
            case R.id.tv_pay:
                if (isAlreadyLogin()){
                    startActivity(new Intent(mActivity, PayCenterActivity.class));
                }
                break;
        }
    }

    /**
     * Listener callback registered in isAlreadyLogin; it closes the loading indicator and the
     * singleton login dialog but does not redraw the header itself.
     */
    @Override
    public void onSuccess(LoginResult<LoginData> result) {
        Loading.getInstance().dismiss();
        LoginFragment.getInstance().dismiss();
    }

    /**
     * 处理登录状态变化通知，刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // ThreadMode.MAIN delivers this on the main thread, so the view updates below are allowed.
        Loading.getInstance().dismiss();
        // Both values of isLogin re-read UserInstance and redraw; initUserInfo picks the header
        // from the stored token, not from this flag.
        if (event.isLogin){
            LoginData loginData = UserInstance.getLoginData();
            initUserInfo(loginData);
        }
        if (!event.isLogin){
            LoginData loginData = UserInstance.getLoginData();
            initUserInfo(loginData);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initViews and stops events from reaching views that have been
        // torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        ErrorUtils.showError(e);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * 初始化用户信息
     */
    public void initUserInfo(LoginData data) {
        // The stored token, not the passed data, chooses between the account view and the guest
        // view; when a token exists, data must be non-null.
        if (!TextUtils.isEmpty(UserInstance.getToken())){
            // An empty avatar URL leaves whatever image the view already holds.
            if (!TextUtils.isEmpty(data.getHead_pic())){
                Glide.with(this).load(data.getHead_pic()).into(mHeadIv);
            }
            if (!TextUtils.isEmpty(data.getNickName())){
                mNameTv.setText(data.getNickName());
            } else {
                // Without a nickname the phone is shown masked: the first run of 3+4+4 digits
                // keeps its outer parts, so 13812345678 becomes 138****5678, and a value without
                // 11 consecutive digits is shown unchanged.
                String phone = data.getPhone();
                String newPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mNameTv.setText(newPhone);
            }
            /*刷新钱包热币数量*/
            int currentHotCoinCount = (int) data.getBlance();
            int currentHotCouponCount = (int) data.getGiftBlance();
            mWalletNumber.setText(String.valueOf(currentHotCoinCount + "热币 " + currentHotCouponCount + " 热券"));
        } else {
            // Guest view: the default avatar, a name built from the device's Android ID, and an
            // empty wallet line.
            Glide.with(this).load(R.drawable.user_head).into(mHeadIv);
            mNameTv.setText(String.valueOf("游客 " + DeviceUtils.getAndroidId(mActivity)));
            mWalletNumber.setText("");
        }

    }

    /**
     * Returns the current login state; when it is false, it also shows the singleton login dialog
     * with this fragment as its listener, so callers only need to act on true.
     */
    private boolean isAlreadyLogin(){
        boolean alreadyLogin = UserInstance.isLogin();
        if (!alreadyLogin){
            LoginFragment.getInstance().setLoginListener(this);
            LoginFragment.getInstance().show(getFragmentManager(),
                    "LoginFragment");
        }
        return alreadyLogin;
    }


    /**
     * Runs when the host switches fragments with show/hide; on becoming visible again the tint is
     * restored and the host reloads its data, as initData does on first load. The cast of
     * mActivity assumes a MainActivity host, as in onAttach.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden){
            StatusBarUtil.setStatusBarColor(mActivity, getResources().getColor(R.color.colorPrimaryDark));
            ((MainActivity)mActivity).initData();
        }
    }
}
