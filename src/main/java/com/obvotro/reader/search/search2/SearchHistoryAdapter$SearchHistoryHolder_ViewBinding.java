/*
 * Fills the text and group fields of a SearchHistoryAdapter.SearchHistoryHolder from its item
 * view, and fails at once if either id is missing or of the wrong type. unbind nulls both fields
 * and clears the target, so a second call throws IllegalStateException.
 */
package com.obvotro.reader.search.search2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SearchHistoryAdapter$SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchHistoryHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryHolder_ViewBinding(
      SearchHistoryAdapter.SearchHistoryHolder target, View source) {
    this.target = target;

    target.historyItemText = Utils.findRequiredViewAsType(source, R.id.history_item_text, "field 'historyItemText'", TextView.class);
    target.historyItemGroup = Utils.findRequiredViewAsType(source, R.id.history_item_group, "field 'historyItemGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyItemText = null;
    target.historyItemGroup = null;
  }
}
