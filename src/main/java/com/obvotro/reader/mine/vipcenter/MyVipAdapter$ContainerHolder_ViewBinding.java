/*
 * Binds the four views of one MyVipAdapter.ContainerHolder row under its item view and clears them
 * on unbind. Unlike the activity binding, there is no one-argument form, so the row's item view
 * must be given as the source.
 */
package com.obvotro.reader.mine.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class MyVipAdapter$ContainerHolder_ViewBinding implements Unbinder {
    private MyVipAdapter.ContainerHolder target;

    @UiThread
    public MyVipAdapter$ContainerHolder_ViewBinding(MyVipAdapter.ContainerHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field named view is looked up without a type check and kept as a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVipAdapter.ContainerHolder target = this.target;
        // Throws on a second unbind, as the activity binding does.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSeeMore = null;
        target.recyclerView = null;
        target.view = null;
    }
}
