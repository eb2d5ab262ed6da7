/*
 * Binds SignInActivity's view fields to views found under a root view and wires the error
 * container's click to retry; unbind undoes both. Each lookup is required, so every id must
 * already be in the hierarchy when this is built.
 */
package com.obvotro.reader.signin.style1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View netErrorContainerView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContinuousCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_continuous_check_in, "field 'tvContinuousCheckIn'", TextView.class);
    target.weekRecyclerView = Utils.findRequiredViewAsType(source, R.id.week_recycler_view, "field 'weekRecyclerView'", RecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPagerCard = Utils.findRequiredViewAsType(source, R.id.view_pager_card, "field 'viewPagerCard'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    // Looked up once and cast separately because it serves both a field and the retry click; the
    // debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.net_error_container, "field 'netErrorContainer' and method 'retry'");
    target.netErrorContainer = Utils.castView(view, R.id.net_error_container, "field 'netErrorContainer'", ConstraintLayout.class);
    netErrorContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retry();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second call fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContinuousCheckIn = null;
    target.weekRecyclerView = null;
    target.cardView = null;
    target.toolbar = null;
    target.viewPagerCard = null;
    target.progressBar = null;
    target.netErrorContainer = null;
    target.recyclerView = null;

    // The container view was kept only so its listener can be detached here.
    netErrorContainerView.setOnClickListener(null);
    netErrorContainerView = null;
  }
}
