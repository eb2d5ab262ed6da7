/*
 * Binds PayActivity's RecyclerView and sends clicks on the recharge button to its OnClick method.
 * The button is kept so unbind can detach its listener, and unbind clears the fields and throws if
 * called twice.
 */
package com.obvotro.reader.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the recharge button so unbind can remove the click listener set in the constructor.
   */
  private View view2131296692;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'OnClick'");
    view2131296692 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
    // target.OnClick, so one tap starts only one payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
