/*
 * Attaches a RechargeAdapter.PriceHolder to its four text views by resource id, and nulls them
 * again on unbind(). unbind() is allowed once; a second call throws.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class RechargeAdapter$PriceHolder_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind(). A null value here means the bindings were already released.
   */
  private RechargeAdapter.PriceHolder target;

  @UiThread
  public RechargeAdapter$PriceHolder_ViewBinding(RechargeAdapter.PriceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, so the price row
    // layout must contain all four ids.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeAdapter.PriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.tvMonthPrice = null;
    target.tvAd = null;
    target.tvOpen = null;
  }
}
