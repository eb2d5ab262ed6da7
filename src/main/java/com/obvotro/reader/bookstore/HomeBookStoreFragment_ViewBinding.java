/*
 * Links HomeBookStoreFragment's view fields to views under a given root and routes clicks on
 * search_layout to the fragment's onClick. Each lookup is required and typed, so a missing id or a
 * wrong view class throws, with the field name in the message. The search layout's view is kept in
 * its own field so that unbind can remove the click listener. unbind nulls the target first, so it
 * can run once and a second call throws IllegalStateException.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeBookStoreFragment_ViewBinding implements Unbinder {
    private HomeBookStoreFragment target;

    private View searchLayoutClickView;

    @UiThread
    public HomeBookStoreFragment_ViewBinding(HomeBookStoreFragment target, View source) {
        this.target = target;

        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        View view;
        // search_layout is found once and then cast, because the same view serves both the field
        // and the click binding.
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
        target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", FrameLayout.class);
        searchLayoutClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // reset, so quick repeat taps do not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", LinearLayout.class);
        target.progressBarText = Utils.findRequiredViewAsType(source, R.id.progress_bar_text, "field 'progressBarText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", LinearLayout.class);
        target.storeContainer = Utils.findRequiredViewAsType(source, R.id.store_container, "field 'storeContainer'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBookStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSearch = null;
        target.searchLayout = null;
        target.searchBar = null;
        target.progressBarText = null;
        target.progressBar = null;
        target.storeContainer = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.profileImage = null;

        // Removing the listener breaks the view's link back to the fragment, because the anonymous
        // listener captured target.
        searchLayoutClickView.setOnClickListener(null);
        searchLayoutClickView = null;
    }
}
