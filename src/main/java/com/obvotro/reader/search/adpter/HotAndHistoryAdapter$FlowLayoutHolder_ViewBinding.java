/*
 * Binds the flow-layout row holder of HotAndHistoryAdapter to its inflated view. The constructor
 * looks up the hot-search group by id and stores it in the holder, and unbind releases both the
 * holder and that view field.
 */
package com.obvotro.reader.search.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.FlowLayout;

public class HotAndHistoryAdapter$FlowLayoutHolder_ViewBinding implements Unbinder {
  private HotAndHistoryAdapter.FlowLayoutHolder target;

  @UiThread
  public HotAndHistoryAdapter$FlowLayoutHolder_ViewBinding(HotAndHistoryAdapter.FlowLayoutHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this id or the view is not a FlowLayout, so a
    // layout change shows up as soon as the holder is created.
    target.searchHotGroup = Utils.findRequiredViewAsType(source, R.id.search_hot_group, "field 'searchHotGroup'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAndHistoryAdapter.FlowLayoutHolder target = this.target;
    // Clearing target first makes the binding single-use, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHotGroup = null;
  }
}
