/*
 * Links a gift-book grid cell's holder to the cover image and title views found in that cell's
 * view, and clears those references again in unbind. The constructor fills both fields at once,
 * and unbind may only be called once.
 */
package com.obvotro.reader.choosegender.giftbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class GiftBooksActivity$AlreadyGivenHolder_ViewBinding implements Unbinder {
  private GiftBooksActivity.AlreadyGivenHolder target;

  @UiThread
  public GiftBooksActivity$AlreadyGivenHolder_ViewBinding(GiftBooksActivity.AlreadyGivenHolder target,
      View source) {
    this.target = target;

    target.ivBookImage = Utils.findRequiredViewAsType(source, R.id.iv_book_image, "field 'ivBookImage'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBooksActivity.AlreadyGivenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are, a second unbind call throws instead of
    // nulling the fields again.
    this.target = null;

    target.ivBookImage = null;
    target.tvBookName = null;
  }
}
