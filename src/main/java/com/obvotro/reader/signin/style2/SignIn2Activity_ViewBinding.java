/*
 * Assigns each of SignIn2Activity's ten bound view fields by looking up its id in a root view, and
 * nulls all of them on unbind. The one-argument constructor uses the activity window's decor view
 * as that root, so setContentView must have run first. Unbind drops the activity reference before
 * clearing the fields, so it works only once, and a second call throws IllegalStateException.
 */
package com.obvotro.reader.signin.style2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SignIn2Activity_ViewBinding implements Unbinder {
  private SignIn2Activity target;

  @UiThread
  public SignIn2Activity_ViewBinding(SignIn2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignIn2Activity_ViewBinding(SignIn2Activity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type. A layout change to any of these ids therefore breaks the ButterKnife.bind
    // call.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContinuousCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_continuous_check_in, "field 'tvContinuousCheckIn'", TextView.class);
    target.weekRecyclerView = Utils.findRequiredViewAsType(source, R.id.week_recycler_view, "field 'weekRecyclerView'", RecyclerView.class);
    target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.ivNetErrorText = Utils.findRequiredViewAsType(source, R.id.iv_net_error_text, "field 'ivNetErrorText'", ImageView.class);
    // The container is bound as a ConstraintLayout, and the activity's retry click listener is set
    // on it.
    target.netErrorContainer = Utils.findRequiredViewAsType(source, R.id.net_error_container, "field 'netErrorContainer'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignIn2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContinuousCheckIn = null;
    target.weekRecyclerView = null;
    target.taskRecyclerView = null;
    target.progressBarText = null;
    target.progressBar = null;
    target.ivError = null;
    target.ivNetErrorText = null;
    target.netErrorContainer = null;
    target.nestedScrollView = null;
  }
}
