/*
 * Screen for binding a phone number to the logged-in account. It shows either the bind form or an
 * "already bound" panel, depending on whether the stored login data has a phone. One TextWatcher
 * runs setLoginBtnState on every edit: the login button is enabled only for an 11-character number
 * with a 6-character code, and outside a countdown the code link is enabled only for an
 * 11-character number. Taps go to PhoneBindPresenter (sendSMSCode, bindMobile), which reports back
 * through bindSuccess or bindError. The CountDownTimer and the mCountingDown flag keep the code
 * link disabled for 60 seconds after each request.
 */
package com.obvotro.reader.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotro.reader.R;
import com.obvotro.reader.base.v.BaseActivity;
import com.obvotro.reader.mine.IView.IPhoneBindView;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.mine.presenter.PhoneBindPresenter;
import com.obvotro.reader.utils.log.RsLog;
import com.obvotro.reader.view.Loading;

public class PhoneBindActivity extends BaseActivity<PhoneBindPresenter> implements IPhoneBindView {

  @BindView(R.id.phone_number_edit)
  TextInputEditText mNumberInput;
  @BindView(R.id.get_verify_code_text)
  TextView mGetVerifyCodeText;
  @BindView(R.id.verify_code_edit)
  TextInputEditText mVerifyInput;
  @BindView(R.id.btn_login)
  Button mLoginBtn;

  @BindView(R.id.bind_parent)
  View bindGroup;
  @BindView(R.id.already_bind_parent)
  View mAlreadyBindGroup;

  @BindView(R.id.bind_text)
  TextView mBindText;

  /**
   * Created on the first code request and reused after that; onDestroy cancels it and drops it.
   */
  private CountDownTimer timer;
  /**
   * Set in startCountDown and cleared in onFinish. While it is true, setLoginBtnState leaves the
   * code link alone.
   */
  private boolean mCountingDown;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void initPresenter() {
    presenter = new PhoneBindPresenter(this);
  }

  @Override
  protected void initView() {
    // Both fields share one watcher, so any edit re-evaluates the login button and, outside a
    // countdown, the code link.
    mNumberInput.addTextChangedListener(textWatcher);
    mVerifyInput.addTextChangedListener(textWatcher);
    // Runs once up front, so the login button starts disabled while both fields are empty.
    setLoginBtnState();

    // TextUtils.isEmpty treats null as empty, so a missing phone also shows the bind form.
    boolean showBindForm = TextUtils.isEmpty(UserInstance.getLoginData().getPhone());
    switchViewState(showBindForm);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_phone_bind;
  }

  @Override
  public Context getViewContext() {
    return this;
  }

  @OnClick({R.id.btn_login, R.id.get_verify_code_text,R.id.btn_change_phone})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // 调后台网络请求，进行用户手机号绑定
        Loading.getInstance().show(getSupportFragmentManager());
        presenter.bindMobile(mNumberInput.getText().toString(), mVerifyInput.getText().toString());
        break;
      case R.id.get_verify_code_text:
        // The link is greyed and disabled before the presenter answers. Only the countdown's
        // onFinish re-enables it, whether or not the code was sent.
        presenter.sendSMSCode(mNumberInput.getText().toString());
        mGetVerifyCodeText.setClickable(false);
        mGetVerifyCodeText.setTextColor(getResources().getColor(R.color.color_gray));
        startCountDown();
        break;
      case R.id.btn_change_phone:
        // Only switches panels; the typed text and the countdown state stay as they are.
        switchViewState(true);
        break;
      default:
        break;
    }
  }

  private void startCountDown() {
    if (timer == null) {
      // 60000 ms in total with 1000 ms ticks. onTick shows whole seconds left, for example 59999 /
      // 1000 = 59.
      timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          mGetVerifyCodeText
              .setText(millisUntilFinished / 1000 + getString(R.string.user_get_code_until_finished));
          // Disabling on every tick keeps the link disabled for the whole countdown.
          mGetVerifyCodeText.setClickable(false);
        }

        @Override
        public void onFinish() {
          mCountingDown = false;
          mGetVerifyCodeText.setText(getString(R.string.user_login_get_code));
          mGetVerifyCodeText.setTextColor(getResources().getColor(R.color.btn_login_highlight));
          mGetVerifyCodeText.setClickable(true);
        }
      };
    }
    mCountingDown = true;
    // Starting an existing timer again runs it from the full 60 seconds.
    timer.start();
  }

  @Override
  public void toast(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void setLoginBtnState() {
    // Only lengths are checked, not digits. "13800138000" (11 chars) with "123456" (6 chars)
    // enables the button; a 12-character number does not.
    boolean isClick = !TextUtils.isEmpty(mNumberInput.getText()) && mNumberInput.getText().toString()
        .length() == 11 && !TextUtils.isEmpty(mVerifyInput.getText()) && mVerifyInput.getText().toString()
        .length() == 6;
    RsLog.d("clickable : " + isClick);
    // The button is drawn pressed while it cannot be clicked, and unpressed once it can.
    mLoginBtn.setPressed(!isClick);
    mLoginBtn.setClickable(isClick);

    // Outside a countdown, the code link follows the number length alone.
    if (mCountingDown) {
      return;
    }
    if (!TextUtils.isEmpty(mNumberInput.getText()) && mNumberInput.getText().toString()
        .length() == 11) {
      mGetVerifyCodeText.setTextColor(getResources().getColor(R.color.btn_login_highlight));
      mGetVerifyCodeText.setClickable(true);
    } else {
      mGetVerifyCodeText.setTextColor(getResources().getColor(R.color.color_gray));
      mGetVerifyCodeText.setClickable(false);
    }
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      // Runs on every text change, including the programmatic setText("") calls in bindSuccess.
      setLoginBtnState();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  @Override
  public void bindSuccess() {
    Loading.getInstance().dismiss();
    toast("绑定成功");
    switchViewState(false);
    // Emptying the fields fires the watcher and disables the login button. mCountingDown is still
    // true at this point, so the link is untouched here.
    mNumberInput.setText("");
    mVerifyInput.setText("");
    if (timer != null){
      // 重置验证码按钮状态
      timer.cancel();
      // Calling onFinish directly clears mCountingDown and restores the link's text, colour and
      // clickability without waiting for the 60 seconds to run out.
      timer.onFinish();
    }
  }

  @Override
  public void bindError(String message) {
    Loading.getInstance().dismiss();
    toast(message);
  }

  private void switchViewState(boolean showBindForm){
    if (showBindForm){
      bindGroup.setVisibility(View.VISIBLE);
      mAlreadyBindGroup.setVisibility(View.GONE);
      mNumberInput.requestFocus();
    }else{
      bindGroup.setVisibility(View.GONE);
      mAlreadyBindGroup.setVisibility(View.VISIBLE);
      // The label is built from the phone held in the login data at the moment of the call.
      mBindText.setText(getString(R.string.bind_phone) + "："+ UserInstance.getLoginData().getPhone());
    }
  }

  public static void startActivity(Context context) {
    // Started without a result, so this screen returns nothing to the caller.
    Intent intent = new Intent(context, PhoneBindActivity.class);
    context.startActivity(intent);
  }
}
