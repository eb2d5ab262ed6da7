/*
 * Assigns HomeDiscoveryFragment's pager, pager container and progress views from an inflated
 * layout, and sends clicks on search_layout to the fragment's onClick. It keeps the search view
 * itself, because no fragment field holds it and unbind needs it to remove the listener. unbind
 * clears everything it set and throws if called a second time.
 */
package com.obvotro.reader.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class HomeDiscoveryFragment_ViewBinding implements Unbinder {
  private HomeDiscoveryFragment target;

  private View searchLayoutView;

  @UiThread
  public HomeDiscoveryFragment_ViewBinding(final HomeDiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.pagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'pagerContainer'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
    // The search view is required as well. Its message names the method it feeds, because it is
    // bound for a click handler, not a field.
    view = Utils.findRequiredView(source, R.id.search_layout, "method 'onClick'");
    searchLayoutView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // handled the previous one, so one tap starts the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.pagerContainer = null;
    target.progressBar = null;

    // Removing the listener stops the search view from holding on to the fragment once the
    // bindings are cleared.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
