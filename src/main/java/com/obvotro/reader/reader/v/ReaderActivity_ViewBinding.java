/*
 * Connects a reader screen's layout to its activity using ButterKnife helpers. The two-argument
 * constructor looks up each view by resource id under a root view and stores the typed views in
 * the activity's fields. It also gives every clickable control one debouncing listener, and each
 * listener forwards to the activity's single onClick(View). The private View fields keep each view
 * that received a listener, so unbind() can detach those listeners later and clear both the
 * activity's fields and its own. unbind() may run only once per instance.
 */
package com.obvotro.reader.reader.v;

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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.reader.view.PageView;

/**
 * Implements Unbinder, so the owner can keep this object as an Unbinder and release every binding
 * with a single unbind() call.
 */
public class ReaderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private ReaderActivity target;

  /**
   * Each View field below holds a view that got a click listener. Several of them, such as
   * shareView and the space, background, text size and animation buttons, have no matching field
   * on the activity, so this is the only reference kept for removing their listeners.
   */
  private View backImageView;

  private View addShelfView;

  private View preChapterView;

  private View nextChapterView;

  private View catalogueView;

  private View dayNightView;

  private View settingView;

  private View commentView;

  private View lightSeekView;

  private View orderView;

  private View shareView;

  private View space3View;

  private View space4View;

  private View space5View;

  private View readerBg0View;

  private View readerBg2View;

  private View readerBg3View;

  private View readerBg1View;

  private View textSizeDecView;

  private View textSizeAddView;

  private View realAnimView;

  private View coverAnimView;

  private View slideAnimView;

  private View noAnimView;

  private View feedBackView;

  /**
   * Convenience constructor for binding straight to an activity whose content view is already set.
   */
  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view
    // hierarchy can be found. The layout must already be inflated, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both arguments are used without a null check. Every lookup here is "required": if an id is
   * missing under source, or the view has the wrong type, the ButterKnife helper throws an
   * IllegalStateException that quotes the descriptive string passed in, and binding stops partway.
   */
  @UiThread
  public ReaderActivity_ViewBinding(final ReaderActivity target, View source) {
    this.target = target;

    // Reused for each control that needs both a typed field and a listener: the raw view is found
    // once, then cast, stored and given its listener.
    View view;
    // The first nine lookups only assign fields and add no listeners. findRequiredViewAsType does
    // the lookup and the type check together.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.reader_catalogue_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ConstraintLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", PageView.class);
    target.mSettingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'mSettingParent'", ConstraintLayout.class);
    // The message names both the field and onClick, so a failure points at whichever binding
    // needed this id.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'mBackImage' and method 'onClick'");
    // castView checks that the view is an ImageView before assigning it. The untyped reference is
    // still kept below for unbind().
    target.mBackImage = Utils.castView(view, R.id.back_image, "field 'mBackImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and resets it on
    // the next main-thread pass, so a second tap on any bound control in that window is dropped.
    // Two quick taps, for example on next chapter and catalogue, fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick, so the activity has to tell the controls
        // apart by the id of v.
        target.onClick(v);
      }
    });
    // Plain lookup with no listener, so no View field is kept for it.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_add_shelf, "field 'mAddShelfImage' and method 'onClick'");
    target.mAddShelfImage = Utils.castView(view, R.id.right_add_shelf, "field 'mAddShelfImage'", ImageView.class);
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_chapter_text, "field 'mPreChapterText' and method 'onClick'");
    target.mPreChapterText = Utils.castView(view, R.id.pre_chapter_text, "field 'mPreChapterText'", TextView.class);
    preChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_chapter_text, "field 'mNextChapterText' and method 'onClick'");
    target.mNextChapterText = Utils.castView(view, R.id.next_chapter_text, "field 'mNextChapterText'", TextView.class);
    nextChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.catalogue_text, "field 'mCatalogueText' and method 'onClick'");
    target.mCatalogueText = Utils.castView(view, R.id.catalogue_text, "field 'mCatalogueText'", TextView.class);
    catalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_night_text, "field 'mDayNightText' and method 'onClick'");
    target.mDayNightText = Utils.castView(view, R.id.day_night_text, "field 'mDayNightText'", TextView.class);
    dayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_text, "field 'mSettingText' and method 'onClick'");
    target.mSettingText = Utils.castView(view, R.id.setting_text, "field 'mSettingText'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_text, "field 'mCommentText' and method 'onClick'");
    target.mCommentText = Utils.castView(view, R.id.comment_text, "field 'mCommentText'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The light SeekBar is bound both as a field and for clicks. Dragging its thumb is not handled
    // here, only a click on the view.
    view = Utils.findRequiredView(source, R.id.light_seek, "field 'mLightSeekBar' and method 'onClick'");
    target.mLightSeekBar = Utils.castView(view, R.id.light_seek, "field 'mLightSeekBar'", SeekBar.class);
    lightSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'mOrderText' and method 'onClick'");
    target.mOrderText = Utils.castView(view, R.id.order_btn, "field 'mOrderText'", TextView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on only listeners are bound. The activity gets no field for these views, so the
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.right_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.space_3_btn, "method 'onClick'");
    space3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.space_4_btn, "method 'onClick'");
    space4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.space_5_btn, "method 'onClick'");
    space5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The background ids are bound in the order 0, 2, 3, 1. That order only affects which missing
    // id is reported first, since all four route to the same handler.
    view = Utils.findRequiredView(source, R.id.reader_bg_0, "method 'onClick'");
    readerBg0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_2, "method 'onClick'");
    readerBg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_3, "method 'onClick'");
    readerBg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_bg_1, "method 'onClick'");
    readerBg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_dec_btn, "method 'onClick'");
    textSizeDecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size_add_btn, "method 'onClick'");
    textSizeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four page-animation choices are separate buttons. Choosing between them is left to
    // onClick by id.
    view = Utils.findRequiredView(source, R.id.btn_real_anim, "method 'onClick'");
    realAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cover_anim, "method 'onClick'");
    coverAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_slide_anim, "method 'onClick'");
    slideAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_anim, "method 'onClick'");
    noAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last required lookup: if it throws, every view before it already has a live listener,
    // but no Unbinder is returned to remove them.
    view = Utils.findRequiredView(source, R.id.feed_back_text, "method 'onClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Marked CallSuper so that any subclass overriding unbind still runs this body. Must run on the
   * thread that owns the views, which is the main thread.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    // A second call throws instead of returning quietly, so callers must make sure unbind runs
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call fails at the check above even if something
    // below throws.
    this.target = null;

    // Only the twenty fields assigned in the constructor are nulled. The listener-only controls
    // have no activity field to clear.
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mRecyclerView = null;
    target.mTitleLayout = null;
    target.mBottomLayout = null;
    target.mCoordinatorLayout = null;
    target.mSeekBar = null;
    target.mPageView = null;
    target.mSettingParent = null;
    target.mBackImage = null;
    target.mCenterText = null;
    target.mAddShelfImage = null;
    target.mPreChapterText = null;
    target.mNextChapterText = null;
    target.mCatalogueText = null;
    target.mDayNightText = null;
    target.mSettingText = null;
    target.mCommentText = null;
    target.mLightSeekBar = null;
    target.mOrderText = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    // Without this a view that outlives the activity could keep it alive. Each view field is
    // non-null here because the constructor set all of them before returning.
    backImageView.setOnClickListener(null);
    backImageView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
    preChapterView.setOnClickListener(null);
    preChapterView = null;
    nextChapterView.setOnClickListener(null);
    nextChapterView = null;
    catalogueView.setOnClickListener(null);
    catalogueView = null;
    dayNightView.setOnClickListener(null);
    dayNightView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    lightSeekView.setOnClickListener(null);
    lightSeekView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    space3View.setOnClickListener(null);
    space3View = null;
    space4View.setOnClickListener(null);
    space4View = null;
    space5View.setOnClickListener(null);
    space5View = null;
    readerBg0View.setOnClickListener(null);
    readerBg0View = null;
    readerBg2View.setOnClickListener(null);
    readerBg2View = null;
    readerBg3View.setOnClickListener(null);
    readerBg3View = null;
    readerBg1View.setOnClickListener(null);
    readerBg1View = null;
    textSizeDecView.setOnClickListener(null);
    textSizeDecView = null;
    textSizeAddView.setOnClickListener(null);
    textSizeAddView = null;
    realAnimView.setOnClickListener(null);
    realAnimView = null;
    coverAnimView.setOnClickListener(null);
    coverAnimView = null;
    slideAnimView.setOnClickListener(null);
    slideAnimView = null;
    noAnimView.setOnClickListener(null);
    noAnimView = null;
    // After this final pair, neither this object nor any bound view refers to the activity through
    // a binding.
    feedBackView.setOnClickListener(null);
    feedBackView = null;
  }
}
