/*
 * Binds the entrance row's holder to its layout by storing the four LinearLayout buttons
 * (category, rank list, free, finish) found under source. unbind nulls all four fields and the
 * target, so the holder keeps no views.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookStoreMainAdapter$EntranceHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.EntranceHolder target;

  @UiThread
  public BookStoreMainAdapter$EntranceHolder_ViewBinding(BookStoreMainAdapter.EntranceHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a LinearLayout, naming the field
    // in the message.
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    target.llRankList = Utils.findRequiredViewAsType(source, R.id.ll_rank_list, "field 'llRankList'", LinearLayout.class);
    target.llFree = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'llFree'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.EntranceHolder target = this.target;
    // The target is cleared before the fields are, so a repeated unbind fails at once with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCategory = null;
    target.llRankList = null;
    target.llFree = null;
    target.llFinish = null;
  }
}
