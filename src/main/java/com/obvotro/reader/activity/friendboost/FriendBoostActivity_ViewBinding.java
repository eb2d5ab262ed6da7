/*
 * Links FriendBoostActivity's annotated fields and its two click targets to views found in the
 * layout, and undoes every link on unbind. The share text and the activity-rule text both send
 * clicks to onViewClicked, which switches on the view id. The clickable views are kept in fields
 * so that unbind can detach their listeners.
 */
package com.obvotro.reader.activity.friendboost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.wave.WaveView;

public class FriendBoostActivity_ViewBinding implements Unbinder {
  private FriendBoostActivity target;

  private View viewActivityRule;

  private View viewShare;

  @UiThread
  public FriendBoostActivity_ViewBinding(FriendBoostActivity target) {
    // With no source given, the window's decor view is searched, so this must run after
    // setContentView, as it does in FriendBoostActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendBoostActivity_ViewBinding(final FriendBoostActivity target, View source) {
    this.target = target;

    View view;
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_share is both a field and a click target, so it is found once, then cast, and that same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    // Butter Knife's debouncing listener guards against rapid repeated clicks before it calls the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tvStorage'", TextView.class);
    // The rule text has no field, only a click handler, so its view is kept solely to be detached
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_activity_rule, "method 'onViewClicked'");
    viewActivityRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBoostActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.recyclerView = null;
    target.tvShare = null;
    target.tvTotal = null;
    target.tvAvailable = null;
    target.tvStorage = null;

    // Removing the listeners drops their references to the activity.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewActivityRule.setOnClickListener(null);
    viewActivityRule = null;
  }
}
