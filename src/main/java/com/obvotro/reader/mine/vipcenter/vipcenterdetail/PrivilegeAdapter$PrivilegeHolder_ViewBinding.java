/*
 * Attaches a PrivilegeAdapter.PrivilegeHolder to the image, name and container views of its item
 * layout by resource id. unbind() clears those three fields again and throws if called twice. Each
 * lookup fails at once if the id is missing or the view's type differs.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class PrivilegeAdapter$PrivilegeHolder_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind(). That null is what the repeat-call check detects.
   */
  private PrivilegeAdapter.PrivilegeHolder target;

  @UiThread
  public PrivilegeAdapter$PrivilegeHolder_ViewBinding(PrivilegeAdapter.PrivilegeHolder target,
      View source) {
    this.target = target;

    // Missing ids or mismatched view types throw here, while the holder is being constructed.
    target.ivPrivilegeImage = Utils.findRequiredViewAsType(source, R.id.iv_privilege_image, "field 'ivPrivilegeImage'", ImageView.class);
    target.tvPrivilegeName = Utils.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tvPrivilegeName'", TextView.class);
    target.llPrivilegeContainer = Utils.findRequiredViewAsType(source, R.id.ll_privilege_container, "field 'llPrivilegeContainer'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivilegeAdapter.PrivilegeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrivilegeImage = null;
    target.tvPrivilegeName = null;
    target.llPrivilegeContainer = null;
  }
}
