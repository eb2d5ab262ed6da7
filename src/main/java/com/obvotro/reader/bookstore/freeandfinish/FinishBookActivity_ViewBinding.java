/*
 * Binds the activity's three view fields to views found by id and releases them again. Each lookup
 * throws if the id is missing or the view has another type. The one-argument constructor searches
 * the activity window's decor view.
 */
package com.obvotro.reader.bookstore.freeandfinish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.TitleLayout;

public class FinishBookActivity_ViewBinding implements Unbinder {
  private FinishBookActivity target;

  @UiThread
  public FinishBookActivity_ViewBinding(FinishBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishBookActivity_ViewBinding(FinishBookActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishBookActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleLayout = null;
  }
}
