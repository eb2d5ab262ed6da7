/*
 * Looks up the activity's eight bound views by id, stores them in its fields, and nulls them again
 * in unbind. The one-argument constructor searches from the window's decor view. Each lookup is
 * required, so a missing id or a wrong view type fails at construction. unbind clears target first
 * and throws if it is called again.
 */
package com.obvotro.reader.choosegender.giftbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class GiftBooksActivity_ViewBinding implements Unbinder {
  private GiftBooksActivity target;

  @UiThread
  public GiftBooksActivity_ViewBinding(GiftBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBooksActivity_ViewBinding(GiftBooksActivity target, View source) {
    this.target = target;

    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // vDivider is a plain View, so no type is checked here, unlike the TextView and RecyclerView
    // fields.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvAddToBookshelf = Utils.findRequiredViewAsType(source, R.id.tv_add_to_bookshelf, "field 'tvAddToBookshelf'", TextView.class);
    target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
    target.tvGiftBook = Utils.findRequiredViewAsType(source, R.id.tv_gift_book, "field 'tvGiftBook'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBooksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.tvSkip = null;
    target.recyclerView = null;
    target.vDivider = null;
    target.tvChange = null;
    target.tvAddToBookshelf = null;
    target.tvNewUser = null;
    target.tvGiftBook = null;
    target.tvRecommend = null;
  }
}
