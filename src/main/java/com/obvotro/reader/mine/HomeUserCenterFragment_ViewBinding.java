/*
 * Connects HomeUserCenterFragment to its inflated layout. The constructor looks up four display
 * views by ID and writes them into the fragment's fields. It then attaches a debouncing click
 * listener to each of thirteen row views, and every one forwards to the fragment's single onClick,
 * which tells rows apart by view ID. The clickable views are kept in fields so unbind can later
 * detach their listeners, and unbind may run only once.
 */
package com.obvotro.reader.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.obvotro.reader.view.CircleImageView;

public class HomeUserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private HomeUserCenterFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment never sees these references.
   */
  private View userInfoLayout;

  private View userWalletLayout;

  private View userPayRecordLayout;

  private View userVipLayout;

  private View userConsumeRecordLayout;

  private View userReaderTrackLayout;

  private View userFavoriteLayout;

  private View userMessageLayout;

  private View userSettingLayout;

  private View userCallMeLayout;

  private View userAboutObvoTro;

  private View userFeedBack;

  private View tvPay;

  /**
   * Must run on the UI thread; source is the root of the fragment's layout, and every ID looked up
   * below has to be present in it.
   */
  @UiThread
  public HomeUserCenterFragment_ViewBinding(final HomeUserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the ID is missing or
    // the view is not of the given class, so a layout change breaks binding at once instead of
    // leaving a null field.
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.user_my_message, "field 'mMessageTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mNameTv'", TextView.class);
    target.mWalletNumber = Utils.findRequiredViewAsType(source, R.id.wallet_number, "field 'mWalletNumber'", TextView.class);
    // Click views only need to exist, not have a particular type; the quoted text names the
    // handler in the error raised when one is missing.
    view = Utils.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    userInfoLayout = view;
    // The debouncing listener ignores further clicks until the first has been dispatched and a
    // queued reset has run on the main thread, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // clickedView is the row itself, so onClick's switch on getId sees this row's ID.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_wallet_layout, "method 'onClick'");
    userWalletLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_pay_record_layout, "method 'onClick'");
    userPayRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_vip_layout, "method 'onClick'");
    userVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_consume_record_layout, "method 'onClick'");
    userConsumeRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_reader_track_layout, "method 'onClick'");
    userReaderTrackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_favorite_layout, "method 'onClick'");
    userFavoriteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message_layout, "method 'onClick'");
    userMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting_layout, "method 'onClick'");
    userSettingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_call_me_layout, "method 'onClick'");
    userCallMeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_about_re_sou, "method 'onClick'");
    userAboutObvoTro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_feed_back, "method 'onClick'");
    userFeedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserCenterFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer keeps the fragment reachable.
    this.target = null;

    // Clearing the fragment's fields lets the old view tree be collected; the fragment must not
    // use these views after unbind.
    target.mMessageTv = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mWalletNumber = null;

    // Each anonymous listener captured the fragment, so removing it means the views no longer hold
    // the fragment either.
    userInfoLayout.setOnClickListener(null);
    userInfoLayout = null;
    userWalletLayout.setOnClickListener(null);
    userWalletLayout = null;
    userPayRecordLayout.setOnClickListener(null);
    userPayRecordLayout = null;
    userVipLayout.setOnClickListener(null);
    userVipLayout = null;
    userConsumeRecordLayout.setOnClickListener(null);
    userConsumeRecordLayout = null;
    userReaderTrackLayout.setOnClickListener(null);
    userReaderTrackLayout = null;
    userFavoriteLayout.setOnClickListener(null);
    userFavoriteLayout = null;
    userMessageLayout.setOnClickListener(null);
    userMessageLayout = null;
    userSettingLayout.setOnClickListener(null);
    userSettingLayout = null;
    userCallMeLayout.setOnClickListener(null);
    userCallMeLayout = null;
    userAboutObvoTro.setOnClickListener(null);
    userAboutObvoTro = null;
    userFeedBack.setOnClickListener(null);
    userFeedBack = null;
    tvPay.setOnClickListener(null);
    tvPay = null;
  }
}
