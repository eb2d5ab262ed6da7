/*
 * Binds a SupplementDialog's image, info text and recharge button fields to views in the given
 * root, and nulls them in unbind.
 */
package com.obvotro.reader.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

/**
 * Binds the make-up dialog's picture, text and button.
 */
public class SupplementDialog_ViewBinding implements Unbinder {
  private SupplementDialog target;

  @UiThread
  public SupplementDialog_ViewBinding(SupplementDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.ivRechargeImage = Utils.findRequiredViewAsType(source, R.id.iv_recharge_image, "field 'ivRechargeImage'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvRechargeButton = Utils.findRequiredViewAsType(source, R.id.tv_recharge_button, "field 'tvRechargeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the dialog's references to its views.
    target.ivRechargeImage = null;
    target.tvInfo = null;
    target.tvRechargeButton = null;
  }
}
