/*
 * Binds LimitedRechargeDialog's views and click handling to an inflated layout and undoes it on
 * unbind. The constructor looks up each required view by id, assigns the five TextView fields, and
 * routes clicks on the two price views, the dismiss view and the rule view to the dialog's
 * onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package com.obvotro.reader.dialog.limitedrecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class LimitedRechargeDialog_ViewBinding implements Unbinder {
  private LimitedRechargeDialog target;

  /**
   * Clicked views are kept so unbind can remove their listeners, including the two that have no
   * field on the dialog.
   */
  private View viewPrice1;

  private View viewPrice2;

  private View viewDismiss;

  private View viewActivityRule;

  @UiThread
  public LimitedRechargeDialog_ViewBinding(final LimitedRechargeDialog target, View source) {
    this.target = target;

    View view;
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // Looked up once as a plain View so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.price_1, "field 'price1' and method 'onViewClicked'");
    target.price1 = Utils.castView(view, R.id.price_1, "field 'price1'", TextView.class);
    viewPrice1 = view;
    // The debouncing listener drops clicks arriving right after one already handled, so a double
    // tap doesn't open the recharge screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_2, "field 'price2' and method 'onViewClicked'");
    target.price2 = Utils.castView(view, R.id.price_2, "field 'price2'", TextView.class);
    viewPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss, "method 'onViewClicked'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_rule, "method 'onViewClicked'");
    viewActivityRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedRechargeDialog target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.price1 = null;
    target.price2 = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    viewPrice1.setOnClickListener(null);
    viewPrice1 = null;
    viewPrice2.setOnClickListener(null);
    viewPrice2 = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
    viewActivityRule.setOnClickListener(null);
    viewActivityRule = null;
  }
}
