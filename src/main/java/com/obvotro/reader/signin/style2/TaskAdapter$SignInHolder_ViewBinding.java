/*
 * Fills the two text views of a sign-in task row from its inflated layout, and clears them when
 * unbinding. A second unbind throws IllegalStateException.
 */
package com.obvotro.reader.signin.style2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class TaskAdapter$SignInHolder_ViewBinding implements Unbinder {
  private TaskAdapter.SignInHolder target;

  @UiThread
  public TaskAdapter$SignInHolder_ViewBinding(TaskAdapter.SignInHolder target, View source) {
    this.target = target;

    target.tvRuleInfo = Utils.findRequiredViewAsType(source, R.id.tv_rule_info, "field 'tvRuleInfo'", TextView.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.SignInHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind stop at the null check above
    // instead of running again.
    this.target = null;

    target.tvRuleInfo = null;
    target.tvTaskStatus = null;
  }
}
