/*
 * Attaches a FreeBookAdapter.FreeHolder to the views of its item layout, and detaches it again.
 * The constructor looks up each view by resource id under the source view and casts it to the
 * field's type. unbind() nulls those same fields, and it may be called only once.
 */
package com.obvotro.reader.mine.vipcenter.vipcenterdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FreeBookAdapter$FreeHolder_ViewBinding implements Unbinder {

  /**
   * The holder being filled. unbind() sets it to null, which lets a second unbind() call be
   * detected.
   */
  private FreeBookAdapter.FreeHolder target;

  @UiThread
  public FreeBookAdapter$FreeHolder_ViewBinding(FreeBookAdapter.FreeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type, so the item layout must contain all five ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvTimeForFree = Utils.findRequiredViewAsType(source, R.id.tv_time_for_free, "field 'tvTimeForFree'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.clFreeContainer = Utils.findRequiredViewAsType(source, R.id.cl_free_container, "field 'clFreeContainer'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FreeBookAdapter.FreeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
    target.tvTimeForFree = null;
    target.tvPrice = null;
    target.clFreeContainer = null;
  }
}
