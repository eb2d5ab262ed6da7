/*
 * Butter Knife binding for PayCenterActivity: the constructor finds the toolbar, the recycler view
 * and the title text in the given view and stores them on the activity. unbind clears those fields
 * again.
 */
package com.obvotro.reader.mine.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

/**
 * Binds the toolbar, the price grid and the title of the recharge center.
 */
public class PayCenterActivity_ViewBinding implements Unbinder {
  private PayCenterActivity target;

  @UiThread
  public PayCenterActivity_ViewBinding(PayCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCenterActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds the views.
    target.toolbar = null;
    target.recyclerView = null;
    target.tvTitle = null;
  }
}
