/*
 * Links ReadingFootprintActivity's view fields to views found by id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given. Each lookup is required and typed, so a missing id or a view of
 * the wrong class makes the constructor throw, with the field name in the message. unbind nulls
 * its target reference first, so it can run once and a second call throws IllegalStateException.
 */
package com.obvotro.reader.bookshelf.readingfootprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class ReadingFootprintActivity_ViewBinding implements Unbinder {
    private ReadingFootprintActivity target;

    @UiThread
    public ReadingFootprintActivity_ViewBinding(ReadingFootprintActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadingFootprintActivity_ViewBinding(ReadingFootprintActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view. The string names the field for the
        // error raised when the id is absent or the type does not match.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvRightTopBtn = Utils.findRequiredViewAsType(source, R.id.tv_right_top_btn, "field 'tvRightTopBtn'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.netErrorContainer = Utils.findRequiredViewAsType(source, R.id.net_error_container, "field 'netErrorContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadingFootprintActivity target = this.target;
        // Clearing target before nulling the fields makes unbind one-shot. The local copy keeps
        // the activity reachable for the rest of the method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvRightTopBtn = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.loadingLayout = null;
        target.ivError = null;
        target.netErrorContainer = null;
    }
}
