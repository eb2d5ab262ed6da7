/*
 * Assigns LoadingDialog's message TextView from the inflated layout and clears it on unbind; a
 * second unbind throws because the target reference is already null.
 */
package com.obvotro.reader.dialog.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if the layout has no tv_text_tips TextView.
    target.tvTextTips = Utils.findRequiredViewAsType(source, R.id.tv_text_tips, "field 'tvTextTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTextTips = null;
  }
}
