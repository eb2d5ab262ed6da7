/*
 * Connects the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup fails if
 * the id is missing or the view has another type, and unbind sets every field back to null.
 */
package com.obvotro.reader.activity.limitedrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class LimitedRechargeActivity_ViewBinding implements Unbinder {
  private LimitedRechargeActivity target;

  @UiThread
  public LimitedRechargeActivity_ViewBinding(LimitedRechargeActivity target) {
    // Searching the decor view covers the whole content set by setContentView, so the binding has
    // to be made after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitedRechargeActivity_ViewBinding(LimitedRechargeActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing or has the
    // wrong type.
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'bannerImage'", ImageView.class);
    target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'countdownLayout'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvActivityRule = Utils.findRequiredViewAsType(source, R.id.tv_activity_rule, "field 'tvActivityRule'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedRechargeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImage = null;
    target.countdownLayout = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvActivityRule = null;
    target.tvSecond = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
  }
}
