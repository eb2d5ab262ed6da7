/*
 * Binds and releases the dialog's seven view fields for ButterKnife. The constructor looks up each
 * id in the inflated layout and assigns it to the matching field, failing if a view is missing or
 * of another type. unbind clears them all and can succeed only once per binding.
 */
package com.obvotro.reader.dialog.threeDaysrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ThreeDaysRechargeDialog_ViewBinding implements Unbinder {
  private ThreeDaysRechargeDialog target;

  @UiThread
  public ThreeDaysRechargeDialog_ViewBinding(ThreeDaysRechargeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is absent or mistyped,
    // so a layout change names the field it broke.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.llDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'llDiscounts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeDaysRechargeDialog target = this.target;
    // The target is nulled on the first call, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llWeChat = null;
    target.llAliPay = null;
    target.tvAmount = null;
    target.tvCurrency = null;
    target.tvVoucher = null;
    target.llDiscounts = null;
  }
}
