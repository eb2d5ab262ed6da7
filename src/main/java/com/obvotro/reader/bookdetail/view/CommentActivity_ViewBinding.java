/*
 * Fills CommentActivity's annotated view fields with views found under a source view, and sends
 * clicks on the send button to the activity's onClick. unbind undoes both so the activity no
 * longer holds those views.
 */
package com.obvotro.reader.bookdetail.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.TitleLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131296837;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.commend_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInputText'", EditText.class);
    // The send view is kept in a field so unbind can remove its listener;
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second call throws, since target is set to null on the first. After that, every bound
    // field on the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mInputText = null;

    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
