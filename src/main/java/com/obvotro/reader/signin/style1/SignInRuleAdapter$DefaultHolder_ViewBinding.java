/*
 * Finds the rule TextView inside a DefaultHolder's item view and stores it in the holder's
 * tvSignInRule field. It keeps the holder so unbind can later null that field, and a second unbind
 * finds target already null and throws IllegalStateException.
 */
package com.obvotro.reader.signin.style1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SignInRuleAdapter$DefaultHolder_ViewBinding implements Unbinder {
  private SignInRuleAdapter.DefaultHolder target;

  @UiThread
  public SignInRuleAdapter$DefaultHolder_ViewBinding(SignInRuleAdapter.DefaultHolder target,
      View source) {
    this.target = target;

    // Throws here if the view is missing or is not a TextView.
    target.tvSignInRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_rule, "field 'tvSignInRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInRuleAdapter.DefaultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignInRule = null;
  }
}
