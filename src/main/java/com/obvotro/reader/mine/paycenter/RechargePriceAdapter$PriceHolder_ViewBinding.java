/*
 * Binds the five views of one recharge price row to the fields of a PriceHolder and clears them
 * again on unbind. ButterKnife.bind in PriceHolder's constructor finds this class by the holder's
 * class name plus "_ViewBinding". The holder is kept in target so that unbind can null the same
 * fields afterwards.
 */
package com.obvotro.reader.mine.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class RechargePriceAdapter$PriceHolder_ViewBinding implements Unbinder {
  private RechargePriceAdapter.PriceHolder target;

  @UiThread
  public RechargePriceAdapter$PriceHolder_ViewBinding(RechargePriceAdapter.PriceHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row layout or has another view type,
    // ButterKnife throws at bind time rather than leaving the field null.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.icCornerMark = Utils.findRequiredViewAsType(source, R.id.ic_corner_mark, "field 'icCornerMark'", ImageView.class);
    target.payConfigContainer = Utils.findRequiredViewAsType(source, R.id.pay_config_container, "field 'payConfigContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePriceAdapter.PriceHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCurrency = null;
    target.tvVoucher = null;
    target.icCornerMark = null;
    target.payConfigContainer = null;
  }
}
