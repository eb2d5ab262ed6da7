/*
 * Fills the title holder's left and right text views from the simple text row layout, then clears
 * them again on unbind so the holder stops referring to the views.
 */
package com.obvotro.reader.search.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class HotAndHistoryAdapter$TitleHolder_ViewBinding implements Unbinder {
  private HotAndHistoryAdapter.TitleHolder target;

  @UiThread
  public HotAndHistoryAdapter$TitleHolder_ViewBinding(HotAndHistoryAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.simpleText = Utils.findRequiredViewAsType(source, R.id.simple_text, "field 'simpleText'", TextView.class);
    // HotAndHistoryAdapter inflates this same layout for both of its title rows, so both ids must
    // exist in it.
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotAndHistoryAdapter.TitleHolder target = this.target;
    // The target is taken and cleared before the fields are reset, which makes a repeated unbind
    // throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleText = null;
    target.rightText = null;
  }
}
