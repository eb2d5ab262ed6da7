/*
 * Fills the seven view fields of a time-limited task row from its inflated layout, and clears them
 * again when unbinding. The constructor runs once per holder, through ButterKnife.bind in
 * TimeLimitedHolder. unbind may run only once, because a second call throws IllegalStateException.
 */
package com.obvotro.reader.signin.style2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class TaskAdapter$TimeLimitedHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TimeLimitedHolder target;

  @UiThread
  public TaskAdapter$TimeLimitedHolder_ViewBinding(TaskAdapter.TimeLimitedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name appears in that exception's message.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.ivFire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'ivFire'", ImageView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llCountdownContainer = Utils.findRequiredViewAsType(source, R.id.ll_countdown_container, "field 'llCountdownContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TimeLimitedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.tvActivityName = null;
    target.tvTaskStatus = null;
    target.ivFire = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llCountdownContainer = null;
  }
}
