/*
 * Unbinder for SubCategoryFragment with two fields looked up under the same root. The constructor
 * fills the refresh layout and then the list, in that order. unbind drops the target and then
 * clears both fields.
 */
package com.obvotro.reader.bookstore.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

/**
 * Binds the refresh layout and book list of SubCategoryFragment to views under the given root.
 */
public class SubCategoryFragment_ViewBinding implements Unbinder {
    private SubCategoryFragment target;

    @UiThread
    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view type. If the list lookup
        // fails, the refresh field has already been set.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubCategoryFragment target = this.target;
        // Guards against a double unbind. The base fragments null their Unbinder after use so this
        // is not reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
