/*
 * Fills RankMainActivity's tab strip and pager by id and clears them again on unbind.
 */
package com.obvotro.reader.bookstore.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.PagerSlidingTabStrip;

public class RankMainActivity_ViewBinding implements Unbinder {
  private RankMainActivity target;

  @UiThread
  public RankMainActivity_ViewBinding(RankMainActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankMainActivity_ViewBinding(RankMainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'mTabLayout'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankMainActivity target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are cleared, so this binder
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
