/*
 * Fills a FinishHolder's cover and name fields from its item view and nulls them again in unbind.
 * The cover is looked up under image_view rather than iv_cover, so the layout must use that id.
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

public class BookStoreAdapter$FinishHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.FinishHolder target;

  @UiThread
  public BookStoreAdapter$FinishHolder_ViewBinding(BookStoreAdapter.FinishHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.FinishHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.imageView = null;
    target.tvBookName = null;
  }
}
