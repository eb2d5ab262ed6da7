/*
 * Fills a SinInTaskHolder's two TextView fields, the task description and the status button, from
 * its item view, and clears both on unbind. The holder reference is dropped before the fields are
 * cleared, so a second unbind throws IllegalStateException instead of touching them again.
 */
package com.obvotro.reader.signin.style1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SignInRuleAdapter$SinInTaskHolder_ViewBinding implements Unbinder {
  private SignInRuleAdapter.SinInTaskHolder target;

  @UiThread
  public SignInRuleAdapter$SinInTaskHolder_ViewBinding(SignInRuleAdapter.SinInTaskHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView.
    target.tvRuleInfo = Utils.findRequiredViewAsType(source, R.id.tv_rule_info, "field 'tvRuleInfo'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInRuleAdapter.SinInTaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuleInfo = null;
    target.tvSignStatus = null;
  }
}
