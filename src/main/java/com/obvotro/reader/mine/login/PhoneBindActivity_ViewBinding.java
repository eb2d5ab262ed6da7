/*
 * Butter Knife binding for PhoneBindActivity. It resolves seven views by id into the activity's
 * fields. It attaches debouncing click listeners to the code link, the login button and the
 * change-phone button, and all three forward to the activity's onClick. Each clickable view is
 * also held here so unbind can remove its listener after nulling the fields. unbind may run once;
 * a second call throws IllegalStateException.
 */
package com.obvotro.reader.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  private View getVerifyCodeClickView;

  private View loginClickView;

  private View changePhoneClickView;

  @UiThread
  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, naming the field from the
    // description string.
    target.mNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_edit, "field 'mNumberInput'", TextInputEditText.class);
    // One lookup serves both the field and the click listener, so they always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.get_verify_code_text, "field 'mGetVerifyCodeText' and method 'onClick'");
    target.mGetVerifyCodeText = Utils.castView(view, R.id.get_verify_code_text, "field 'mGetVerifyCodeText'", TextView.class);
    getVerifyCodeClickView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVerifyInput = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'mVerifyInput'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginClickView = view;
    // A double tap on the login button reaches onClick once, so it starts one bindMobile call and
    // one loading dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both panels are bound as plain View because the activity only changes their visibility.
    target.bindGroup = Utils.findRequiredView(source, R.id.bind_parent, "field 'bindGroup'");
    target.mAlreadyBindGroup = Utils.findRequiredView(source, R.id.already_bind_parent, "field 'mAlreadyBindGroup'");
    target.mBindText = Utils.findRequiredViewAsType(source, R.id.bind_text, "field 'mBindText'", TextView.class);
    // This id has no field. The view is kept only in changePhoneClickView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'onClick'");
    changePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the guard above.
    this.target = null;

    target.mNumberInput = null;
    target.mGetVerifyCodeText = null;
    target.mVerifyInput = null;
    target.mLoginBtn = null;
    target.bindGroup = null;
    target.mAlreadyBindGroup = null;
    target.mBindText = null;

    // Detaching the listeners drops the views' references back to the activity.
    getVerifyCodeClickView.setOnClickListener(null);
    getVerifyCodeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    changePhoneClickView.setOnClickListener(null);
    changePhoneClickView = null;
  }
}
