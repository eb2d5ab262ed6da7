/*
 * Binding class that connects SearchActivity's layout to its fields: the constructor finds four
 * required views by id and assigns them, then attaches debouncing click listeners to the clear and
 * cancel views that forward to onClick. unbind reverses this by clearing the fields and removing
 * both listeners, and may run only once, since a second call throws.
 */
package com.obvotro.reader.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can detach the listeners set on the clear and cancel views.
   */
  private View view2131296401;

  private View view2131296822;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type, naming the field in
    // the message.
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mInputText'", EditText.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    target.noSearchView = Utils.findRequiredView(source, R.id.no_search_result_layout, "field 'noSearchView'");
    target.mSearchBeforeRecycler = Utils.findRequiredViewAsType(source, R.id.search_before_recycler, "field 'mSearchBeforeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_image, "method 'onClick'");
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind hits the check above instead of touching
    // released views.
    this.target = null;

    target.mInputText = null;
    target.mSearchRecycler = null;
    target.noSearchView = null;
    target.mSearchBeforeRecycler = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
