/*
 * Binds the VIP row's holder to its layout by storing the zone title, the more text and the
 * ViewPager found under source. unbind nulls these fields and the target.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookStoreMainAdapter$VIPHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.VIPHolder target;

  @UiThread
  public BookStoreMainAdapter$VIPHolder_ViewBinding(BookStoreMainAdapter.VIPHolder target,
      View source) {
    this.target = target;

    target.tvVipZone = Utils.findRequiredViewAsType(source, R.id.tv_vip_zone, "field 'tvVipZone'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The lookup throws unless the view with this id is a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.VIPHolder target = this.target;
    // Calling unbind after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipZone = null;
    target.tvMore = null;
    target.viewPager = null;
  }
}
