/*
 * A fragment with layout id 0, empty presenter, view and data hooks, and a null view context;
 * nothing in it loads or shows content.
 */
package com.obvotro.reader.bookstore.category;

import android.content.Context;

import com.obvotro.reader.base.v.BaseFragment;

public class CategoryFragment extends BaseFragment{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public Context getViewContext() {
        return null;
    }
}
