/*
 * Fills the view fields of one FavoritesAdapter.collectionHolder from its inflated item_collection
 * row. Unbind releases them again. The holder's constructor runs this through ButterKnife.bind for
 * each row it creates.
 */
package com.obvotro.reader.tinder.favorites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class FavoritesAdapter$collectionHolder_ViewBinding implements Unbinder {
  private FavoritesAdapter.collectionHolder target;

  /**
   * The source is the row's itemView, so ids are looked up only within that row and never in the
   * activity layout.
   */
  @UiThread
  public FavoritesAdapter$collectionHolder_ViewBinding(FavoritesAdapter.collectionHolder target,
      View source) {
    this.target = target;

    // tvBookImage is bound as an ImageView, matching its field type and Glide's target in bind.
    target.tvBookImage = Utils.findRequiredViewAsType(source, R.id.tv_book_image, "field 'tvBookImage'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.ivPersonnel = Utils.findRequiredViewAsType(source, R.id.iv_personnel, "field 'ivPersonnel'", ImageView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_book_introduction, "field 'tvBookIntroduction'", TextView.class);
    target.ivChooseStatus = Utils.findRequiredViewAsType(source, R.id.iv_choose_status, "field 'ivChooseStatus'", ImageView.class);
    target.flChooseStatusContainer = Utils.findRequiredViewAsType(source, R.id.fl_choose_status_container, "field 'flChooseStatusContainer'", FrameLayout.class);
    target.rlItemFavorites = Utils.findRequiredViewAsType(source, R.id.rl_item_favorites, "field 'rlItemFavorites'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesAdapter.collectionHolder target = this.target;
    // Throws when unbind is called twice; the target reference is dropped first so no later call
    // can reach the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBookImage = null;
    target.tvBookName = null;
    target.ivPersonnel = null;
    target.tvBookAuthor = null;
    target.tvBookIntroduction = null;
    target.ivChooseStatus = null;
    target.flChooseStatusContainer = null;
    target.rlItemFavorites = null;
  }
}
