/*
 * Wires the two click targets in a FifteenFreeDialog's layout to its onViewClicked method, and
 * unbind releases them again. The constructor must run after the layout exists. After unbind, the
 * binding holds no reference to the dialog or its views.
 */
package com.obvotro.reader.dialog.fifteenfree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FifteenFreeDialog_ViewBinding implements Unbinder {
  private FifteenFreeDialog target;

  private View view2131296590;

  private View view2131296999;

  @UiThread
  public FifteenFreeDialog_ViewBinding(FifteenFreeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view, and the error message
    // names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    view2131296590 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_in, "method 'onViewClicked'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared right after this check, so a second unbind call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the dialog reachable.
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
