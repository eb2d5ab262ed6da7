/*
 * Connects Search2Activity's annotated fields to the views of its layout and routes four views'
 * clicks to onViewClicked. The constructor looks up each id in the given root view and stores the
 * result in the matching activity field. A missing view or a view of the wrong type fails at once,
 * with the description string naming the field in the error. The clear, cancel, change and delete
 * views are also kept here so unbind can detach their listeners. unbind clears the target, nulls
 * every bound field and removes those listeners, and may run only once.
 */
package com.obvotro.reader.search.search2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.FlowLayout;

public class Search2Activity_ViewBinding implements Unbinder {
  private Search2Activity target;

  private View ivClearView;

  private View tvCancelView;

  private View tvChangeView;

  private View tvDeleteView;

  @UiThread
  public Search2Activity_ViewBinding(Search2Activity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search2Activity_ViewBinding(final Search2Activity target, View source) {
    this.target = target;

    View view;
    target.tvInputFrame = Utils.findRequiredViewAsType(source, R.id.tv_input_frame, "field 'tvInputFrame'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    // Kept so unbind can remove the listener set just below.
    ivClearView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. All four
    // clickable views pass themselves to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearchBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_searchBar_container, "field 'llSearchBarContainer'", LinearLayout.class);
    target.noSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.no_search_result_layout, "field 'noSearchResultLayout'", LinearLayout.class);
    target.tvPeopleSearch = Utils.findRequiredViewAsType(source, R.id.tv_people_search, "field 'tvPeopleSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_search_history, "field 'tvSearchHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.llFlowLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ll_flowLayout_container, "field 'llFlowLayoutContainer'", LinearLayout.class);
    target.flHotWordContainer = Utils.findRequiredViewAsType(source, R.id.fl_hot_word_container, "field 'flHotWordContainer'", FrameLayout.class);
    target.flSearchHistoryContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_history_container, "field 'flSearchHistoryContainer'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search2Activity target = this.target;
    // Nulling target first makes a second unbind throw instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.tvInputFrame = null;
    target.ivClear = null;
    target.searchLayout = null;
    target.tvCancel = null;
    target.llSearchBarContainer = null;
    target.noSearchResultLayout = null;
    target.tvPeopleSearch = null;
    target.tvChange = null;
    target.tvSearchHistory = null;
    target.tvDelete = null;
    target.rvSearchHistory = null;
    target.rvSearchResult = null;
    target.flowLayout = null;
    target.llFlowLayoutContainer = null;
    target.flHotWordContainer = null;
    target.flSearchHistoryContainer = null;
    target.flContent = null;

    // Removing the listeners drops their captured reference to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
