/*
 * Binds LoginFragment's views by id onto its fields. Four of them, the code link, login button, QQ
 * button and WeChat button, also get a DebouncingOnClickListener that forwards to target.onClick,
 * which switches on the view id. Those four views are also kept in fields so unbind can detach
 * their listeners. unbind nulls every bound field and listener, and throws if called a second
 * time. A lookup throws if an id is missing or the view has the wrong type.
 */
package com.obvotro.reader.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View getVerifyTextView;

  private View loginBtnView;

  private View qqLoginBtnView;

  private View weixinLoginBtnView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, stored and given
    // a listener.
    View view;
    target.mPhoneNumbEdit = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'mPhoneNumbEdit'", EditText.class);
    // Looked up as a plain View and then cast, so the same object both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.get_verify_code_text, "field 'mGetVerifyText' and method 'onClick'");
    target.mGetVerifyText = Utils.castView(view, R.id.get_verify_code_text, "field 'mGetVerifyText'", TextView.class);
    getVerifyTextView = view;
    // The debouncing listener drops a repeat click that comes before the first one is handled, so
    // a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyEdit'", EditText.class);
    target.mThirdLoginLayout = Utils.findRequiredViewAsType(source, R.id.third_login_layout, "field 'mThirdLoginLayout'", FrameLayout.class);
    target.mPhoneLoginLayout = Utils.findRequiredViewAsType(source, R.id.phone_login_layout, "field 'mPhoneLoginLayout'", LinearLayout.class);
    target.mThirdHeadImage = Utils.findRequiredViewAsType(source, R.id.third_head_image, "field 'mThirdHeadImage'", ImageView.class);
    target.mThirdNickName = Utils.findRequiredViewAsType(source, R.id.third_nickname, "field 'mThirdNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login_btn, "field 'mQQLoginBtn' and method 'onClick'");
    target.mQQLoginBtn = Utils.castView(view, R.id.qq_login_btn, "field 'mQQLoginBtn'", TextView.class);
    qqLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login_btn, "field 'mWeChatLoginBtn' and method 'onClick'");
    target.mWeChatLoginBtn = Utils.castView(view, R.id.weixin_login_btn, "field 'mWeChatLoginBtn'", TextView.class);
    weixinLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and given no listener; its links are handled by the spans set in initView.
    target.mLoginHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'mLoginHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumbEdit = null;
    target.mGetVerifyText = null;
    target.mVerifyEdit = null;
    target.mThirdLoginLayout = null;
    target.mPhoneLoginLayout = null;
    target.mThirdHeadImage = null;
    target.mThirdNickName = null;
    target.mLoginBtn = null;
    target.mQQLoginBtn = null;
    target.mWeChatLoginBtn = null;
    target.mLoginHint = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    getVerifyTextView.setOnClickListener(null);
    getVerifyTextView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    qqLoginBtnView.setOnClickListener(null);
    qqLoginBtnView = null;
    weixinLoginBtnView.setOnClickListener(null);
    weixinLoginBtnView = null;
  }
}
