/*
 * Looks up the seven views a ForceRecommendHolder shows (cover, intro, name, author, two tags and
 * viewer count) under its item root and stores them in the holder's fields. unbind releases them,
 * once. A missing or wrongly typed view makes the constructor throw, so the layout must carry
 * every id, even the tag that the adapter hides.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class BookStoreAdapter$ForceRecommendHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.ForceRecommendHolder target;

  /**
   * Runs on the UI thread and receives the holder together with the inflated item view it wraps.
   */
  @UiThread
  public BookStoreAdapter$ForceRecommendHolder_ViewBinding(
      BookStoreAdapter.ForceRecommendHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    target.tvNumberOfViewers = Utils.findRequiredViewAsType(source, R.id.tv_number_of_viewers, "field 'tvNumberOfViewers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.ForceRecommendHolder target = this.target;
    // Only one unbind is allowed per binding; a second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvIntro = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvNumberOfViewers = null;
  }
}
