/*
 * Binds the five views of a pay-config row into a PayConfigAdapter.ViewHolder by looking each one
 * up by id under the row's root view, and clears them again on unbind. The constructor fills the
 * holder's fields; unbind may run only once, because it drops the stored target and a second call
 * throws.
 */
package com.obvotro.reader.paycenter.m;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class PayConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayConfigAdapter.ViewHolder target;

  @UiThread
  public PayConfigAdapter$ViewHolder_ViewBinding(PayConfigAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or has a different view
    // type; the quoted field name only feeds that error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.icCornerMark = Utils.findRequiredViewAsType(source, R.id.ic_corner_mark, "field 'icCornerMark'", ImageView.class);
    target.payConfigContainer = Utils.findRequiredViewAsType(source, R.id.pay_config_container, "field 'payConfigContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayConfigAdapter.ViewHolder target = this.target;
    // Dropping the target before clearing its fields makes any later unbind call fail fast instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCurrency = null;
    target.tvVoucher = null;
    target.icCornerMark = null;
    target.payConfigContainer = null;
  }
}
