/*
 * Binds VipLevelActivity's single text field by looking it up under the root view, failing if the
 * id is absent, and unbind clears that field. unbind may be called only once, because the cleared
 * target makes a second call throw.
 */
package com.obvotro.reader.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class VipLevelActivity_ViewBinding implements Unbinder {
  private VipLevelActivity target;

  @UiThread
  public VipLevelActivity_ViewBinding(VipLevelActivity target) {
    // The decor view serves as the root, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLevelActivity_ViewBinding(VipLevelActivity target, View source) {
    this.target = target;

    target.mVipLevelText = Utils.findRequiredViewAsType(source, R.id.vip_level_text, "field 'mVipLevelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipLevelText = null;
  }
}
