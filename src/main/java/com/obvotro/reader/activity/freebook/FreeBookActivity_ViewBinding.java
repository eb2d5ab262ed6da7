/*
 * Connects FreeBookActivity's fields and clicks to its layout. The constructor looks up four
 * required views by id and stores them in the activity's fields. It also sets debouncing listeners
 * on the rule and join texts, and both listeners call onViewClicked. unbind clears the fields and
 * listeners and may run only once.
 */
package com.obvotro.reader.activity.freebook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.RippleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeBookActivity_ViewBinding implements Unbinder {
  private FreeBookActivity target;

  private View viewActivityRule;

  private View viewJoinIn;

  @UiThread
  public FreeBookActivity_ViewBinding(FreeBookActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeBookActivity_ViewBinding(final FreeBookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mRippleView'", RippleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.gridBackground = Utils.findRequiredViewAsType(source, R.id.imageView14, "field 'gridBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_rule, "method 'onViewClicked'");
    viewActivityRule = view;
    // Rapid repeat taps are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_in, "method 'onViewClicked'");
    viewJoinIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeBookActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
    target.recyclerView = null;
    target.profileImage = null;
    target.gridBackground = null;

    // Removing the listeners drops their references to the activity.
    viewActivityRule.setOnClickListener(null);
    viewActivityRule = null;
    viewJoinIn.setOnClickListener(null);
    viewJoinIn = null;
  }
}
