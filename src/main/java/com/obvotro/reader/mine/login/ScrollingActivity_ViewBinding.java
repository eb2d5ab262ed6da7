/*
 * Butter Knife binding that finds ScrollingActivity's title and body TextViews by id and stores
 * them in its fields. No click listeners are attached, so unbind only clears the two fields and
 * the target. A second unbind throws IllegalStateException.
 */
package com.obvotro.reader.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ScrollingActivity_ViewBinding implements Unbinder {
  private ScrollingActivity target;

  @UiThread
  public ScrollingActivity_ViewBinding(ScrollingActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollingActivity_ViewBinding(ScrollingActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or is not a TextView, quoting the field description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the guard above.
    this.target = null;

    target.mTitle = null;
    target.mContentText = null;
  }
}
