/*
 * Assigns TinderFragment's single cover view from an inflated layout and nulls it on unbind.
 * Lookup fails if ct_tinder_cover is missing or is not a ConstraintLayout.
 */
package com.obvotro.reader.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class TinderFragment_ViewBinding implements Unbinder {
  private TinderFragment target;

  @UiThread
  public TinderFragment_ViewBinding(TinderFragment target, View source) {
    this.target = target;

    target.ctTinderCover = Utils.findRequiredViewAsType(source, R.id.ct_tinder_cover, "field 'ctTinderCover'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TinderFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTinderCover = null;
  }
}
