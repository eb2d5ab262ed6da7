/*
 * Binds the holder shared by the hot search, hot serial, main push, fine and finish rows. It
 * stores the title, see-more text and inner RecyclerView found under source, and unbind nulls them
 * together with the target.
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

public class BookStoreMainAdapter$TypeFineHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.TypeFineHolder target;

  @UiThread
  public BookStoreMainAdapter$TypeFineHolder_ViewBinding(BookStoreMainAdapter.TypeFineHolder target,
      View source) {
    this.target = target;

    // All five row types inflate the same layout, so these ids must exist in it or the lookup
    // throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.TypeFineHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSeeMore = null;
    target.recyclerView = null;
  }
}
