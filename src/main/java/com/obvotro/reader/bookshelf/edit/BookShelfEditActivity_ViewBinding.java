/*
 * Connects BookShelfEditActivity's view fields to the views in its layout and routes taps on the
 * right-hand text and the delete button to the activity's onClick. Each lookup is looked up under
 * one root view, and unbind undoes every field and listener.
 */
package com.obvotro.reader.bookshelf.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookShelfEditActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as cleared.
     */
    private BookShelfEditActivity target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View tvRightBtnView;
    private View btnDeleteView;

    @UiThread
    public BookShelfEditActivity_ViewBinding(BookShelfEditActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookShelfEditActivity_ViewBinding(final BookShelfEditActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error reported if the id is missing or the
        // view has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shelf_edit_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tvRightBtn' and method 'onClick'");
        target.tvRightBtn = Utils.castView(view, R.id.tv_right_btn, "field 'tvRightBtn'", TextView.class);
        tvRightBtnView = view;
        // The debouncing listener collapses rapid repeated taps into one call to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.noBookLayout = Utils.findRequiredViewAsType(source, R.id.no_book_layout, "field 'noBookLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookShelfEditActivity target = this.target;
        // A second unbind fails rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvRightBtn = null;
        target.btnDelete = null;
        target.noBookLayout = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous classes.
        tvRightBtnView.setOnClickListener(null);
        tvRightBtnView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
