/*
 * Finds BookDetailActivity's four view fields by id and sends taps on the add-to-shelf and
 * start-read views to the activity's onClick. The one-argument constructor searches the window's
 * decor view. A required lookup throws if its view is missing or has the wrong type. unbind clears
 * the fields and the two click listeners, and it may run only once.
 */
package com.obvotro.reader.bookdetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.TitleLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view2131296294;

  private View view2131296872;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_to_book_shelf_text, "field 'mAddToShelfText' and method 'onClick'");
    target.mAddToShelfText = Utils.castView(view, R.id.add_to_book_shelf_text, "field 'mAddToShelfText'", TextView.class);
    view2131296294 = view;
    // The debouncing listener filters out repeated rapid taps before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mActionView'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_read_text, "field 'mStartReadText' and method 'onClick'");
    target.mStartReadText = Utils.castView(view, R.id.start_read_text, "field 'mStartReadText'", TextView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddToShelfText = null;
    target.mActionView = null;
    target.mRecyclerView = null;
    target.mStartReadText = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
