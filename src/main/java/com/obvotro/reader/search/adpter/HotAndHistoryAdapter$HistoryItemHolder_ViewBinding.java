/*
 * Connects the history-item holder of HotAndHistoryAdapter to its row view. The constructor fills
 * the text field and the click-area field from the layout, and unbind sets both back to null.
 */
package com.obvotro.reader.search.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class HotAndHistoryAdapter$HistoryItemHolder_ViewBinding implements Unbinder {
  private HotAndHistoryAdapter.HistoryItemHolder target;

  @UiThread
  public HotAndHistoryAdapter$HistoryItemHolder_ViewBinding(HotAndHistoryAdapter.HistoryItemHolder target,
      View source) {
    this.target = target;

    // The fields are filled in turn, and if either id is missing or holds another view type,
    // construction throws and the holder never gets a usable row.
    target.historyItemText = Utils.findRequiredViewAsType(source, R.id.history_item_text, "field 'historyItemText'", TextView.class);
    target.historyItemGroup = Utils.findRequiredViewAsType(source, R.id.history_item_group, "field 'historyItemGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAndHistoryAdapter.HistoryItemHolder target = this.target;
    // A null target means unbind has already run, so this instance cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyItemText = null;
    target.historyItemGroup = null;
  }
}
