/*
 * Connects HomeBookShelfFragment's @BindView fields to a layout for ButterKnife: the constructor
 * looks up each view by id in the source view and assigns it to the fragment, and unbind sets
 * every field back to null. Required lookups fail when an id is absent or the view has the wrong
 * type, so the layout and the field list must stay in step. Each binding object can be unbound
 * once.
 */
package com.obvotro.reader.bookshelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBookShelfFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeBookShelfFragment target;

  @UiThread
  public HomeBookShelfFragment_ViewBinding(HomeBookShelfFragment target, View source) {
    this.target = target;

    // The text string names the field in the error that is thrown when the view is missing or has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_shelf_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // vDivider is a plain View, so only its presence is checked, not its type.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReceivingBenefits = Utils.findRequiredViewAsType(source, R.id.tv_receiving_benefits, "field 'tvReceivingBenefits'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tv_total_energy, "field 'tvTotalEnergy'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookShelfFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds the old view tree after its view is
    // destroyed.
    target.mRecyclerView = null;
    target.toolbar = null;
    target.vDivider = null;
    target.tvTitle = null;
    target.tvReceivingBenefits = null;
    target.clTitle = null;
    target.viewFlipper = null;
    target.flHeader = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.tvTotalEnergy = null;
    target.tvEnergy = null;
    target.tvEnergyValue = null;
  }
}
