/*
 * Binds CatalogueActivity's annotated views and click handlers from a root view and undoes the
 * binding in unbind. Both order_btn and refresh_btn send clicks to target.onClick through a
 * debouncing listener. Both button views are kept so that unbind can detach their listeners.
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

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  private View orderBtnView;
  private View refreshBtnView;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    // Uses the window's decor view as the root for all the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.catalogue_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // order_btn is both the mOrderText field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'mOrderText' and method 'onClick'");
    target.mOrderText = Utils.castView(view, R.id.order_btn, "field 'mOrderText'", TextView.class);
    orderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mChapterSum = Utils.findRequiredViewAsType(source, R.id.catalogue_sum, "field 'mChapterSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
    refreshBtnView = view;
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
    CatalogueActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOrderText = null;
    target.mChapterSum = null;

    // Detaching the listeners stops the buttons from calling into the released activity.
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
