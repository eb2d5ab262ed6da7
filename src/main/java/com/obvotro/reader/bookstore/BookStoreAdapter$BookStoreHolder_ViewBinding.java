/*
 * Wires the cover, score, name and author views of a BookStoreHolder to views found under its item
 * root, and can clear them once through unbind. Each lookup in the constructor throws when its id
 * is absent, so the item layout must contain all four ids.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookStoreAdapter$BookStoreHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.BookStoreHolder target;

  @UiThread
  public BookStoreAdapter$BookStoreHolder_ViewBinding(BookStoreAdapter.BookStoreHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.BookStoreHolder target = this.target;
    // A second unbind call reaches this throw because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvScore = null;
    target.tvBookName = null;
    target.tvAuthor = null;
  }
}
