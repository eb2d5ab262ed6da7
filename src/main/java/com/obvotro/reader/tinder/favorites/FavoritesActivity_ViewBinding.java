/*
 * Connects FavoritesActivity's annotated view fields to the views in its layout, and disconnects
 * them again on unbind. The constructors assign every field in one pass, and unbind nulls the same
 * fields.
 */
package com.obvotro.reader.tinder.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FavoritesActivity_ViewBinding implements Unbinder {
  private FavoritesActivity target;

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoritesActivity_ViewBinding(FavoritesActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception if the id is missing or the view has
    // the wrong type, so the layout must contain every one of these ids.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvAddToBookshelf = Utils.findRequiredViewAsType(source, R.id.tv_add_to_bookshelf, "field 'tvAddToBookshelf'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    // viewDivider is declared as a plain View, so it needs no type check.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
    target.flErrorContainer = Utils.findRequiredViewAsType(source, R.id.fl_error_container, "field 'flErrorContainer'", FrameLayout.class);
    target.tvRightTopBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_top_btn, "field 'tvRightTopBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesActivity target = this.target;
    // A second unbind call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so this binding cannot be reused after
    // unbind.
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.tvAddToBookshelf = null;
    target.tvDelete = null;
    target.llBottomBar = null;
    target.progressBar = null;
    target.viewDivider = null;
    target.progressBarText = null;
    target.flErrorContainer = null;
    target.tvRightTopBtn = null;
  }
}
