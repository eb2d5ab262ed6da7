/*
 * Binds and releases the view fields of PaymentMethodDialog by resource id. The constructor looks
 * up six views in the inflated layout and casts each to its field type. unbind nulls them all
 * again, so the dialog holds no views after its view is destroyed.
 */
package com.obvotro.reader.mine.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class PaymentMethodDialog_ViewBinding implements Unbinder {
  private PaymentMethodDialog target;

  @UiThread
  public PaymentMethodDialog_ViewBinding(PaymentMethodDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // layout must contain all six.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llWeChat = Utils.findRequiredViewAsType(source, R.id.ll_we_chat, "field 'llWeChat'", LinearLayout.class);
    target.llAliPay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodDialog target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llWeChat = null;
    target.llAliPay = null;
    target.tvAmount = null;
    target.tvCurrency = null;
    target.tvVoucher = null;
  }
}
