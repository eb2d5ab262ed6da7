/*
 * Wires the six view fields of a BestHolder to the views inside its item layout, and can clear
 * them again. The constructor looks up each id under the given root view and stores the result in
 * the holder. unbind may run only once and nulls the same fields.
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

public class BookStoreAdapter$BestHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private BookStoreAdapter.BestHolder target;

  @UiThread
  public BookStoreAdapter$BestHolder_ViewBinding(BookStoreAdapter.BestHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.tv_separator, "field 'tvSeparator'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.BestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvCategory = null;
    target.tvSeparator = null;
    target.tvIntro = null;
  }
}
