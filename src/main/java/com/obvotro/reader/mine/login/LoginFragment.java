/*
 * A dialog fragment for logging in with a phone number and SMS code, or through QQ or WeChat via
 * UMShareAPI. LoginPresenter does the requests and reports back through the ILoginView methods
 * toastMsg, updateVerifyText and hideProgress. A text watcher rechecks the login button and the
 * code link on every edit. mCountingDown keeps the code link disabled between sending a code and
 * the presenter re-enabling it. The listener given to setLoginListener is passed to each presenter
 * login call. Dismissal clears the inputs and calls presenter.onViewDismiss.
 */
package com.obvotro.reader.mine.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvotro.reader.R;
import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.assist.WebActivity;
import com.obvotro.reader.dialog.loading.LoadingDialog;
import com.obvotro.reader.mine.IView.ILoginView;
import com.obvotro.reader.mine.listener.LoginListener;
import com.obvotro.reader.mine.presenter.LoginPresenter;
import com.obvotro.reader.utils.ErrorUtils;
import com.obvotro.reader.view.Loading;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginFragment extends DialogFragment implements ILoginView {
    private static final String TAG = "LoginFragment-App";
    /**
     * Set on sending a code and cleared when updateVerifyText passes clickable true; while set,
     * setLoginBtnState leaves the code link untouched.
     */
    private boolean mCountingDown;
    @BindView(R.id.phone_number_edit)
    EditText mPhoneNumbEdit;
    @BindView(R.id.get_verify_code_text)
    TextView mGetVerifyText;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyEdit;
    @BindView(R.id.third_login_layout)
    FrameLayout mThirdLoginLayout;
    @BindView(R.id.phone_login_layout)
    LinearLayout mPhoneLoginLayout;
    @BindView(R.id.third_head_image)
    ImageView mThirdHeadImage;
    @BindView(R.id.third_nickname)
    TextView mThirdNickName;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.qq_login_btn)
    TextView mQQLoginBtn;
    @BindView(R.id.weixin_login_btn)
    TextView mWeChatLoginBtn;
    @BindView(R.id.login_hint)
    TextView mLoginHint;
    Activity mActivity;
    @SuppressLint("StaticFieldLeak")
    private static LoginFragment sLoginFragment;
    private LoginPresenter mPresenter;
    private LoadingDialog mDialog;
    View contentView;
    Unbinder unbinder;
    private LoginListener mLoginListener;
    /**
     * Attached to both edit fields in initView, so any change to either recomputes the button
     * states.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setLoginBtnState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart: " + share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.d(TAG, "onComplete: ");
            String unionId = map.get("unionid");
            String platform = share_media.getName();
            String openId = map.get("openid");
            String nickName = map.get("screen_name");
            String gender = map.get("gender");
            String avatarUrl = map.get("profile_image_url");
            String city = map.get("city");
            // Exactly "女" (case ignored) maps to "2"; any other value, including null, maps to
            // "1".
            gender = "女".equalsIgnoreCase(gender) ? "2" : "1";
            // "2" is used for WeChat and any platform other than QQ; QQ gets "3".
            String typeId = "2";
            if (share_media == SHARE_MEDIA.QQ) {
                typeId = "3";
                Log.d(TAG, "onComplete: " + typeId);
            }
            // Reuses the progress dialog that onClick showed before authorizing, now for the login
            // request itself.
            mDialog.setMsg("登录中...");
            mPresenter.login(share_media, typeId, unionId, gender, nickName, avatarUrl, mLoginListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Closes the progress dialog opened in onClick before showing the error.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            ErrorUtils.showError(throwable);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Also closes the shared Loading indicator besides the local dialog.
            Loading.getInstance().dismiss();
        }
    };

    public static LoginFragment getInstance() {
        if (sLoginFragment == null) {
            synchronized (LoginFragment.class) {
                if (sLoginFragment == null) {
                    sLoginFragment = new LoginFragment();
                }
            }
        }
        return sLoginFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity; mActivity is later used by thirdPartyLogin and
        // getViewContext.
        this.mActivity = (Activity) context;
    }

    public void setLoginListener(LoginListener loginListener) {
        // A null listener is rejected at once with a RuntimeException.
        if (loginListener == null) {
            throw new RuntimeException("必须传递LoginListener给loginFragment");
        } else {
            this.mLoginListener = loginListener;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before the view exists, so the click, dismiss and view callbacks
        // all find it.
        mPresenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar is removed before inflating so the layout fills the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, which sets the dialog's content
        // view; requesting a feature afterwards throws.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        window.setBackgroundDrawableResource(R.drawable.bg_login_fragment);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions wrap the content, so the dialog is sized by its layout rather than the
        // screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.LoginFragmentAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The presenter is stopped only when the fragment is no longer added or is hidden.
        if (!isAdded() || isHidden()) {
            mPresenter.onViewDismiss();
        }
    }

    /**
     * Empties both fields and resets the code link to its default label with clicks allowed;
     * exceptions are only printed, so dismiss always finishes.
     */
    private void clearData() {
        try {
            if (mVerifyEdit != null) {
                mVerifyEdit.setText("");
            }
            if (mPhoneNumbEdit != null) {
                mPhoneNumbEdit.setText("");
            }
            // Passing clickable true also clears mCountingDown.
            updateVerifyText(ObvoTroApplication.getRSApplication().getString(R.string.user_login_get_code), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignored when already added, so repeated calls on the shared instance do not add it
        // twice.
        if (!isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned in onCreateView and released here.
        unbinder.unbind();
    }

    private void initView() {
        mPhoneNumbEdit.addTextChangedListener(textWatcher);
        mVerifyEdit.addTextChangedListener(textWatcher);
        // With both fields empty, the login button starts disabled.
        setLoginBtnState();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("登录代表同意用户协议和隐私政策");

        ClickableSpan userSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(getActivity(), "https://m.novelsite.example/login/protocol?app=app", "用户协议");
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.startActivity(getActivity(), "https://m.novelsite.example/login/privacy?app=app", "隐私协议");
            }
        };
        // The offsets count from the end of the 15-character text: length-9 to length-5 is 6 to 10
        // and covers the four-character agreement title; length-4 to length is 11 to 15 and covers
        // the final four characters. Changing the text shifts these ranges.
        spannableStringBuilder.setSpan(userSpan, spannableStringBuilder.length() - 9, spannableStringBuilder.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, spannableStringBuilder.length() - 4, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mLoginHint.setText(spannableStringBuilder);
        // LinkMovementMethod is what makes taps on the ClickableSpans fire.
        mLoginHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.get_verify_code_text, R.id.btn_login, R.id.qq_login_btn, R.id.weixin_login_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_code_text:
                mPresenter.sendSMSCode(mPhoneNumbEdit.getText().toString());
                // The link stays unclickable until updateVerifyText enables it again.
                mCountingDown = true;
                mGetVerifyText.setClickable(false);
                break;
            case R.id.btn_login:
                // Shown before the request; hideProgress closes it when the presenter reports
                // back.
                mDialog = LoadingDialog.newInstance("登录中...");
                mDialog.show(getFragmentManager(), "loading_dialog");
                mPresenter.smsLogin(mLoginListener, mPhoneNumbEdit.getText().toString(), mVerifyEdit.getText().toString());
                break;
            case R.id.qq_login_btn:
                // Authorization starts only if the app is installed; otherwise a toast is shown
                // and nothing else happens.
                if (!UMShareAPI.get(ObvoTroApplication.getRSApplication()).isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    Toast.makeText(getActivity(), "QQ未安装", Toast.LENGTH_SHORT).show();
                } else {
                    mDialog = LoadingDialog.newInstance("授权中...");
                    mDialog.show(getFragmentManager(), "loading_dialog");
                    thirdPartyLogin(SHARE_MEDIA.QQ);
                    // The login dialog closes right away while authorization carries on;
                    // authListener reports the outcome.
                    dismiss();
                }
                break;
            case R.id.weixin_login_btn:
                if (!UMShareAPI.get(ObvoTroApplication.getRSApplication()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    Toast.makeText(getActivity(), "微信未安装", Toast.LENGTH_SHORT).show();
                } else {
                    mDialog = LoadingDialog.newInstance("授权中...");
                    mDialog.show(getFragmentManager(), "loading_dialog");
                    thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    interface OnLoginInteractionListener {
        void onLoginFailed();

        void onLoginSuccess();

        void onLoginCancel();

    }

    @Override
    public void toastMsg(String msg) {
        // Uses the application context, so the toast can still show after the fragment is
        // detached.
        Toast.makeText(ObvoTroApplication.getRSApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateVerifyText(String text, boolean clickable) {
        // clickable false means a countdown is running.
        mCountingDown = !clickable;
        // When the fragment is gone or hidden, the text is not touched and the presenter is told
        // to stop, for example on a countdown tick after dismissal.
        if (isAdded() && !isHidden()) {
            mGetVerifyText.setText(text);
            mGetVerifyText.setClickable(clickable);
        } else {
            mPresenter.onViewDismiss();
        }
    }

    @Override
    public void dismiss() {
        // Closes the dialog, then resets the inputs, then stops the presenter.
        super.dismiss();
        clearData();
        mPresenter.onViewDismiss();
    }

    @Override
    public void hideProgress() {
        // Skips the dismiss when the loading dialog was never shown or is already gone.
        if (mDialog != null && mDialog.isAdded()) {
            mDialog.dismiss();
        }
    }

    private void setLoginBtnState() {
        // The button is enabled only for exactly 11 phone characters and exactly 6 code
        // characters; 11 plus 5 leaves it disabled.
        boolean isEnable = !TextUtils.isEmpty(mPhoneNumbEdit.getText()) && mPhoneNumbEdit.getText().toString().length() == 11 && !TextUtils.isEmpty(mVerifyEdit.getText()) && mVerifyEdit.getText().toString().length() == 6;
        // The pressed state gives the disabled look, while the clickable flag decides whether taps
        // reach onClick.
        mLoginBtn.setPressed(!isEnable);
        mLoginBtn.setClickable(isEnable);
        // Outside a countdown, the code link becomes active as soon as the phone number has 11
        // chars, whatever the code field holds.
        if (mCountingDown) {
            return;
        }
        if (!TextUtils.isEmpty(mPhoneNumbEdit.getText()) && mPhoneNumbEdit.getText().toString().length() == 11) {
            mGetVerifyText.setTextColor(getResources().getColor(R.color.btn_login_highlight));
            mGetVerifyText.setClickable(true);
        } else {
            mGetVerifyText.setTextColor(getResources().getColor(R.color.color_gray));
            mGetVerifyText.setClickable(false);
        }
    }

    private void thirdPartyLogin(SHARE_MEDIA platform) {
        // Asks UMShareAPI to authorize and fetch the user's profile; the result arrives in
        // authListener.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platform, authListener);
    }

    @Override
    public Context getViewContext() {
        // Returns the activity stored in onAttach, so it is null before the fragment is attached.
        return mActivity;
    }
}
