/*
 * Binds the cover, name and price views of a TimeForFreeHolder to views inside its item root, and
 * nulls them once in unbind. A missing id makes the constructor throw, with the field named in the
 * message.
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

public class BookStoreAdapter$TimeForFreeHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.TimeForFreeHolder target;

  @UiThread
  public BookStoreAdapter$TimeForFreeHolder_ViewBinding(BookStoreAdapter.TimeForFreeHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    // This price view is the one the adapter draws with a strike-through.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.TimeForFreeHolder target = this.target;
    // A second unbind call ends here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
    target.tvPrice = null;
  }
}
