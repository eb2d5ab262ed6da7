/*
 * Binds the limited-free row's holder to its layout: it stores the title and time texts and the
 * inner RecyclerView found under source. unbind nulls these three fields and the target.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookStoreMainAdapter$TimeForFreeHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.TimeForFreeHolder target;

  @UiThread
  public BookStoreMainAdapter$TimeForFreeHolder_ViewBinding(
      BookStoreMainAdapter.TimeForFreeHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This row looks up the id recyclerView, while the editor row uses recycler_view, so each
    // layout must declare the matching id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.TimeForFreeHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.recyclerView = null;
  }
}
