/*
 * Looks up the category tab strip and the pager by id in a view tree and stores them in the
 * AllCategoryActivity fields. When only the activity is given, the tree is its window's decor
 * view. A missing view, or one of the wrong type, fails the lookup at once.
 */
package com.obvotro.reader.bookstore.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.PagerSlidingTabStrip;

public class AllCategoryActivity_ViewBinding implements Unbinder {
    private AllCategoryActivity target;

    @UiThread
    public AllCategoryActivity_ViewBinding(AllCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCategoryActivity_ViewBinding(AllCategoryActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mTabLayout'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.category_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCategoryActivity target = this.target;
        // A second unbind throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
