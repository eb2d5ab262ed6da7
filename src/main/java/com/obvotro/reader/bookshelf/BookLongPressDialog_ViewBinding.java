/*
 * Connects a BookLongPressDialog to its inflated layout. The constructor looks up each of the four
 * action views by id and stores it in the dialog's matching field, and unbind clears those fields
 * again.
 */
package com.obvotro.reader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookLongPressDialog_ViewBinding implements Unbinder {
  private BookLongPressDialog target;

  @UiThread
  public BookLongPressDialog_ViewBinding(BookLongPressDialog target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or has another type, naming the field in the
    // message.
    target.tvTopping = Utils.findRequiredViewAsType(source, R.id.tv_topping, "field 'tvTopping'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvBookDetail = Utils.findRequiredViewAsType(source, R.id.tv_book_detail, "field 'tvBookDetail'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLongPressDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopping = null;
    target.tvShare = null;
    target.tvBookDetail = null;
    target.tvDelete = null;
  }
}
