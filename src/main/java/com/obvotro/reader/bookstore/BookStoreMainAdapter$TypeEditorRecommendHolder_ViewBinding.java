/*
 * Binds the editor-recommend row's holder to its layout by storing the title, see-more text and
 * inner RecyclerView found under source. unbind nulls the three fields and the target reference.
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

public class BookStoreMainAdapter$TypeEditorRecommendHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.TypeEditorRecommendHolder target;

  @UiThread
  public BookStoreMainAdapter$TypeEditorRecommendHolder_ViewBinding(
      BookStoreMainAdapter.TypeEditorRecommendHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    // Unlike the other list rows, this layout's inner list has the id recycler_view; a missing id
    // makes the lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.TypeEditorRecommendHolder target = this.target;
    // Because target is nulled before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSeeMore = null;
    target.recyclerView = null;
  }
}
