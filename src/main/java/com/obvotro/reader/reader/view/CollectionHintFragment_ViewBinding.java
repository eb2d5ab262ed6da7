/*
 * Binds the fragment's cancel and complete buttons, found in the source view, to its single
 * onClick method through debouncing click listeners. It keeps the button views so that unbind can
 * later detach the listeners and drop every reference.
 */
package com.obvotro.reader.reader.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class CollectionHintFragment_ViewBinding implements Unbinder {
  private CollectionHintFragment target;

  private View cancelBtn;
  private View completeBtn;

  @UiThread
  public CollectionHintFragment_ViewBinding(final CollectionHintFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the text given here names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    completeBtn = view;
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
    // target is cleared below, so a second unbind call throws here instead of touching buttons
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    completeBtn.setOnClickListener(null);
    completeBtn = null;
  }
}
