/*
 * Binds MenuClickDialog's single batch-management TextView by id on construction and sets it to
 * null on unbind. A missing or wrongly typed view fails during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.obvotro.reader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class MenuClickDialog_ViewBinding implements Unbinder {
  private MenuClickDialog target;

  @UiThread
  public MenuClickDialog_ViewBinding(MenuClickDialog target, View source) {
    this.target = target;

    target.tvBatchManagement = Utils.findRequiredViewAsType(source, R.id.tv_batch_management, "field 'tvBatchManagement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuClickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatchManagement = null;
  }
}
