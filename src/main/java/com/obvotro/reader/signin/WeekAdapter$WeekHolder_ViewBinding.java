/*
 * Connects a week-day row holder to its three views and later releases them. The constructor looks
 * each view up in the row by id and expected type and stores it in the holder's field; unbind
 * nulls those fields and the stored holder.
 */
package com.obvotro.reader.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class WeekAdapter$WeekHolder_ViewBinding implements Unbinder {
  private WeekAdapter.WeekHolder target;

  @UiThread
  public WeekAdapter$WeekHolder_ViewBinding(WeekAdapter.WeekHolder target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvCheckInStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_in_status, "field 'tvCheckInStatus'", TextView.class);
    target.ivTrue = Utils.findRequiredViewAsType(source, R.id.iv_true, "field 'ivTrue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekAdapter.WeekHolder target = this.target;
    // A second unbind finds the holder already cleared and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvCheckInStatus = null;
    target.ivTrue = null;
  }
}
