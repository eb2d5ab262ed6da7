/*
 * Connects a FreeBookClickDialog to its layout. The constructor assigns the title, tips, login and
 * close views found by id to the dialog's fields, and unbind sets them back to null.
 */
package com.obvotro.reader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FreeBookClickDialog_ViewBinding implements Unbinder {
  private FreeBookClickDialog target;

  @UiThread
  public FreeBookClickDialog_ViewBinding(FreeBookClickDialog target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivDismiss = Utils.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeBookClickDialog target = this.target;
    // target is cleared on the first unbind, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTips = null;
    target.tvLogin = null;
    target.ivDismiss = null;
  }
}
