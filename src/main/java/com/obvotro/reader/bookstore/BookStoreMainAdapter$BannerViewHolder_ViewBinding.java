/*
 * Binds the banner row's holder to its layout by looking up the Banner with id banner under source
 * and storing it in the holder's mBanner. unbind clears that field and forgets the holder.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;
import com.youth.banner.Banner;

public class BookStoreMainAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private BookStoreMainAdapter.BannerViewHolder target;

  @UiThread
  public BookStoreMainAdapter$BannerViewHolder_ViewBinding(BookStoreMainAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not a Banner, and the
    // message names the field.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreMainAdapter.BannerViewHolder target = this.target;
    // Clearing target before the field means a second unbind call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
