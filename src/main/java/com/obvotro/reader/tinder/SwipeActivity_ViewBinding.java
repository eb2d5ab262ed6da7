/*
 * Binds SwipeActivity's views for the layout under a given root view. The constructor looks up
 * eight required views by resource id and assigns them to the activity's fields. It then finds
 * four clickable views and gives each a debouncing listener that calls onBack, onFavoritesClick,
 * onRejectClick or onAcceptClick on the activity. Those four views are kept in fields so that
 * unbind can later detach their listeners, clear the activity's view fields and forget the
 * activity; a second unbind throws.
 */
package com.obvotro.reader.tinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.obvotro.reader.R;

public class SwipeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a null value is how a repeated unbind is
   * detected.
   */
  private SwipeActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; each field is null
   * after unbind.
   */
  private View view2131296580;

  private View view2131296594;

  private View view2131296589;

  private View view2131296600;

  @UiThread
  public SwipeActivity_ViewBinding(SwipeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwipeActivity_ViewBinding(final SwipeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent or the
    // view has another class. A layout change that drops one of these ids therefore fails at bind
    // time rather than later.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_view, "field 'swipeView'", SwipePlaceHolderView.class);
    target.rlCollectOrNot = Utils.findRequiredViewAsType(source, R.id.rl_collect_or_not, "field 'rlCollectOrNot'", RelativeLayout.class);
    target.rlActivitySwipe = Utils.findRequiredViewAsType(source, R.id.rl_activity_swipe, "field 'rlActivitySwipe'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    target.tvFavoritesCount = Utils.findRequiredViewAsType(source, R.id.tv_favorites_count, "field 'tvFavoritesCount'", TextView.class);
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
    target.flErrorContainer = Utils.findRequiredViewAsType(source, R.id.fl_error_container, "field 'flErrorContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296580 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorites, "method 'onFavoritesClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoritesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dislike, "method 'onRejectClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "method 'onAcceptClick'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeActivity target = this.target;
    // Throwing instead of returning makes a double unbind visible rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.swipeView = null;
    target.rlCollectOrNot = null;
    target.rlActivitySwipe = null;
    target.progressBar = null;
    target.tvFavoritesCount = null;
    target.progressBarText = null;
    target.flErrorContainer = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, and through
    // them the activity.
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
