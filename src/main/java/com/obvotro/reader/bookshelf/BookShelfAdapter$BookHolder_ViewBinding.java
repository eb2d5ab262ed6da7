/*
 * Connects a BookShelfAdapter.BookHolder to its item layout. The constructor finds the cover, book
 * status, card, name, reading status and free badge views by id and assigns them to the holder's
 * fields. unbind sets them back to null. The holder reaches this class through the
 * ButterKnife.bind call in its own constructor.
 */
package com.obvotro.reader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookShelfAdapter$BookHolder_ViewBinding implements Unbinder {
  private BookShelfAdapter.BookHolder target;

  @UiThread
  public BookShelfAdapter$BookHolder_ViewBinding(BookShelfAdapter.BookHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type ends in an exception whose
    // message names the field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'tvBookStatus'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvReadingStatus = Utils.findRequiredViewAsType(source, R.id.tv_reading_status, "field 'tvReadingStatus'", TextView.class);
    target.ivFreePic = Utils.findRequiredViewAsType(source, R.id.iv_free_pic, "field 'ivFreePic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfAdapter.BookHolder target = this.target;
    // Clearing twice is rejected: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookStatus = null;
    target.cardView = null;
    target.tvBookName = null;
    target.tvReadingStatus = null;
    target.ivFreePic = null;
  }
}
