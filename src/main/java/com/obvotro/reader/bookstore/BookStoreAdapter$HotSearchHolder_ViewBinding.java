/*
 * Binds a HotSearchHolder's seven fields, two images and five texts, to views found under its item
 * root, and lets them be released once through unbind. The adapter also inflates this hot-search
 * layout for HotSerialHolder, so the ids looked up here reappear in that binding.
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

public class BookStoreAdapter$HotSearchHolder_ViewBinding implements Unbinder {
  private BookStoreAdapter.HotSearchHolder target;

  @UiThread
  public BookStoreAdapter$HotSearchHolder_ViewBinding(BookStoreAdapter.HotSearchHolder target,
      View source) {
    // Kept so that unbind can reach the holder; the view lookups below need only source.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'tvBookIntro'", TextView.class);
    target.ivAuthorIcon = Utils.findRequiredViewAsType(source, R.id.iv_author_icon, "field 'ivAuthorIcon'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookStoreAdapter.HotSearchHolder target = this.target;
    // A repeated unbind reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvBookName = null;
    target.tvBookIntro = null;
    target.ivAuthorIcon = null;
    target.tvAuthor = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
  }
}
