/*
 * Binds the views of a ReadingActivity layout into the activity's fields and routes clicks on 25
 * of them to the activity's single onClick method, then undoes all of that in unbind. The
 * constructor looks up each view by id under a root view and casts it to the field's type. For
 * clickable views it also keeps the view in a private field and attaches a debounced listener.
 * unbind must follow the constructor and run only once: it nulls the 27 activity fields, removes
 * every listener it attached and clears its own references, and a second call throws.
 */
package com.obvotro.reader.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.glong.reader.widget.ReaderView;
import com.obvotro.reader.R;

/**
 * Implements Unbinder so the owner can release these bindings through that interface without
 * knowing this class.
 */
public class ReadingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private ReadingActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind can remove
     * that listener later; views bound only into activity fields, such as the progress bar, have
     * no entry here.
     */
    private View view2131296364;
    private View view2131296360;
    private View view2131296365;
    private View view2131296363;
    private View view2131296310;
    private View view2131296793;
    private View view2131296788;
    private View view2131296737;
    private View view2131296694;
    private View view2131296378;
    private View view2131296431;
    private View view2131296839;
    private View view2131296411;
    private View view2131296629;
    private View view2131296717;
    private View view2131296859;
    private View view2131296860;
    private View view2131296861;
    private View view2131296765;
    private View view2131296767;
    private View view2131296768;
    private View view2131296766;
    private View view2131296905;
    private View view2131296904;
    private View view2131296479;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's hierarchy can
     * be found; it has to run after the content view is set, or the required lookups below throw.
     */
    @UiThread
    public ReadingActivity_ViewBinding(ReadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the lookups can be scoped to any view tree; it must run on the UI
     * thread, as the annotation marks, because it reads views and sets listeners on them.
     */
    @UiThread
    public ReadingActivity_ViewBinding(final ReadingActivity target, View source) {
        this.target = target;

        // Reused by each lookup that also needs a listener: it holds the uncast view until that
        // view is cast into the field, stored for unbind and given its listener.
        View view;
        // Views with no click handler are found and cast in one call; if the id is missing or the
        // view has another type, ButterKnife throws IllegalStateException, and the quoted text
        // names the field in that message.
        target.mReaderView = Utils.findRequiredViewAsType(source, R.id.reader_view, "field 'mReaderView'", ReaderView.class);
        // Lookup and cast are split here because the same view object is needed uncast, both to
        // keep in a private field and to receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_real_anim, "field 'btnRealAnim' and method 'onClick'");
        target.btnRealAnim = Utils.castView(view, R.id.btn_real_anim, "field 'btnRealAnim'", TextView.class);
        view2131296364 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick with the clicked view, so the
                // activity can only tell the sources apart through that view; the captured target
                // is the constructor parameter, not this.target, so nulling that field alone would
                // not stop these calls.
                target.onClick(v);
            }
        });
        // The cover, slide and no-animation buttons repeat the real-animation pattern exactly;
        // changing one binding means keeping its activity field, its private view field and its
        // lines in unbind in step.
        view = Utils.findRequiredView(source, R.id.btn_cover_anim, "field 'btnCoverAnim' and method 'onClick'");
        target.btnCoverAnim = Utils.castView(view, R.id.btn_cover_anim, "field 'btnCoverAnim'", TextView.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_slide_anim, "field 'btnSlideAnim' and method 'onClick'");
        target.btnSlideAnim = Utils.castView(view, R.id.btn_slide_anim, "field 'btnSlideAnim'", TextView.class);
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no_anim, "field 'btnNoAnim' and method 'onClick'");
        target.btnNoAnim = Utils.castView(view, R.id.btn_no_anim, "field 'btnNoAnim'", TextView.class);
        view2131296363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These ten views are looked up only for the activity's own use; they get no listener here
        // and so have no private view field to clear.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reader_catalogue_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mSettingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'mSettingParent'", ConstraintLayout.class);
        // The back image is both a field and a click source, so its view is stored and wired the
        // same way as the buttons above.
        view = Utils.findRequiredView(source, R.id.back_image, "field 'mBackImage' and method 'onClick'");
        target.mBackImage = Utils.castView(view, R.id.back_image, "field 'mBackImage'", ImageView.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The centre text is only a field; clicks on it are not routed by this binding.
        target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_share, "field 'mShareImage' and method 'onClick'");
        target.mShareImage = Utils.castView(view, R.id.right_share, "field 'mShareImage'", ImageView.class);
        view2131296793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_add_shelf, "field 'mAddShelfImage' and method 'onClick'");
        target.mAddShelfImage = Utils.castView(view, R.id.right_add_shelf, "field 'mAddShelfImage'", ImageView.class);
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pre_chapter_text, "field 'mPreChapterText' and method 'onClick'");
        target.mPreChapterText = Utils.castView(view, R.id.pre_chapter_text, "field 'mPreChapterText'", TextView.class);
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_chapter_text, "field 'mNextChapterText' and method 'onClick'");
        target.mNextChapterText = Utils.castView(view, R.id.next_chapter_text, "field 'mNextChapterText'", TextView.class);
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.catalogue_text, "field 'mCatalogueText' and method 'onClick'");
        target.mCatalogueText = Utils.castView(view, R.id.catalogue_text, "field 'mCatalogueText'", TextView.class);
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_night_text, "field 'mDayNightText' and method 'onClick'");
        target.mDayNightText = Utils.castView(view, R.id.day_night_text, "field 'mDayNightText'", TextView.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_text, "field 'mSettingText' and method 'onClick'");
        target.mSettingText = Utils.castView(view, R.id.setting_text, "field 'mSettingText'", TextView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_text, "field 'mCommentText' and method 'onClick'");
        target.mCommentText = Utils.castView(view, R.id.comment_text, "field 'mCommentText'", TextView.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The light seek bar gets a click listener and becomes a field, but this binding sets no
        // seek-change listener, so dragging it is not reported here.
        view = Utils.findRequiredView(source, R.id.light_seek, "field 'mLightSeekBar' and method 'onClick'");
        target.mLightSeekBar = Utils.castView(view, R.id.light_seek, "field 'mLightSeekBar'", SeekBar.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_btn, "field 'mOrderText' and method 'onClick'");
        target.mOrderText = Utils.castView(view, R.id.order_btn, "field 'mOrderText'", TextView.class);
        view2131296717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the views are bound for clicks only: the description names just the method,
        // no activity field is set, and the view is held only in the private field until unbind.
        view = Utils.findRequiredView(source, R.id.space_3_btn, "method 'onClick'");
        view2131296859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.space_4_btn, "method 'onClick'");
        view2131296860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.space_5_btn, "method 'onClick'");
        view2131296861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four background choices are bound in the order 0, 2, 3, 1; the order has no effect
        // because each lookup and listener is independent of the others.
        view = Utils.findRequiredView(source, R.id.reader_bg_0, "method 'onClick'");
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reader_bg_2, "method 'onClick'");
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reader_bg_3, "method 'onClick'");
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reader_bg_1, "method 'onClick'");
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The text size decrease and increase buttons only report the click to onClick; this
        // binding changes no size itself.
        view = Utils.findRequiredView(source, R.id.text_size_dec_btn, "method 'onClick'");
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_size_add_btn, "method 'onClick'");
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The feedback text is the last click binding, and its private field is the last one
        // cleared in unbind.
        view = Utils.findRequiredView(source, R.id.feed_back_text, "method 'onClick'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local before clearing it so the rest of the method can still
        // reach the activity.
        ReadingActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of
        // dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same 27 activity fields the constructor set, including those that never had a
        // listener.
        target.mReaderView = null;
        target.btnRealAnim = null;
        target.btnCoverAnim = null;
        target.btnSlideAnim = null;
        target.btnNoAnim = null;
        target.progressBar = null;
        target.frameLayout = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mRecyclerView = null;
        target.mTitleLayout = null;
        target.mBottomLayout = null;
        target.mCoordinatorLayout = null;
        target.mSeekBar = null;
        target.mSettingParent = null;
        target.mBackImage = null;
        target.mCenterText = null;
        target.mShareImage = null;
        target.mAddShelfImage = null;
        target.mPreChapterText = null;
        target.mNextChapterText = null;
        target.mCatalogueText = null;
        target.mDayNightText = null;
        target.mSettingText = null;
        target.mCommentText = null;
        target.mLightSeekBar = null;
        target.mOrderText = null;

        // Detaching each listener matters because the listener holds the activity; if a view
        // outlived this binding, a click would otherwise still reach onClick after unbind.
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
        view2131296363.setOnClickListener(null);
        view2131296363 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296793.setOnClickListener(null);
        view2131296793 = null;
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296717.setOnClickListener(null);
        view2131296717 = null;
        // The click-only views are cleared the same way, even though the activity never held
        // references to them.
        view2131296859.setOnClickListener(null);
        view2131296859 = null;
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
        view2131296861.setOnClickListener(null);
        view2131296861 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}
