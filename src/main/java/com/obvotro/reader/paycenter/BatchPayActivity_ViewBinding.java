/*
 * Binds the views of BatchPayActivity: the constructor finds each required view by id under the
 * given root and assigns it to the activity's field. It also routes clicks on the pay button to
 * onClick through a debouncing listener. unbind reverses this by nulling every field and detaching
 * the listener, and it may be called only once per binding.
 */
package com.obvotro.reader.paycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BatchPayActivity_ViewBinding implements Unbinder {
  private BatchPayActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View viewPayText;

  @UiThread
  public BatchPayActivity_ViewBinding(BatchPayActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchPayActivity_ViewBinding(final BatchPayActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name_text, "field 'mBookNameTv'", TextView.class);
    target.mChapterNameTv = Utils.findRequiredViewAsType(source, R.id.chapter_name_text, "field 'mChapterNameTv'", TextView.class);
    // One lookup serves both the field and the click handler, and its description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.pay_text, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay_text, "field 'mPayTv'", TextView.class);
    viewPayText = view;
    // The debouncing listener suppresses rapid repeat taps, guarding against starting a second
    // payment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_text, "field 'mBalanceTv'", TextView.class);
    target.mRealityPriceTv = Utils.findRequiredViewAsType(source, R.id.reality_price_text, "field 'mRealityPriceTv'", TextView.class);
    target.mVoucherUsed = Utils.findRequiredViewAsType(source, R.id.voucher_used, "field 'mVoucherUsed'", TextView.class);
    target.mVoucherUsedGroup = Utils.findRequiredViewAsType(source, R.id.voucher_used_group, "field 'mVoucherUsedGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchPayActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBookNameTv = null;
    target.mChapterNameTv = null;
    target.mPayTv = null;
    target.mBalanceTv = null;
    target.mRealityPriceTv = null;
    target.mVoucherUsed = null;
    target.mVoucherUsedGroup = null;

    // Detaching the listener drops its reference to the activity.
    viewPayText.setOnClickListener(null);
    viewPayText = null;
  }
}
