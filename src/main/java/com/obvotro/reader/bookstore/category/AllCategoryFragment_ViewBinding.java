/*
 * Unbinder for AllCategoryFragment. The constructor assigns mRecyclerView from the view under
 * source. unbind nulls the field and drops the target, so a fragment whose view is gone stops
 * holding the old list view.
 */
package com.obvotro.reader.bookstore.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

/**
 * Binds the category grid of AllCategoryFragment to the view under the given root.
 */
public class AllCategoryFragment_ViewBinding implements Unbinder {
    private AllCategoryFragment target;

    @UiThread
    public AllCategoryFragment_ViewBinding(AllCategoryFragment target, View source) {
        this.target = target;

        // Fails fast, with a message naming mRecyclerView, when R.id.recyclerView is absent or is
        // another view type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCategoryFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
