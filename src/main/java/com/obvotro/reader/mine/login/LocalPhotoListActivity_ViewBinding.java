/*
 * Binds LocalPhotoListActivity's recycler view and title image view by id onto its fields, and
 * clears them again on unbind. The one-argument constructor looks the views up under the window's
 * decor view. Each lookup throws if the id is missing or the view has the wrong type. unbind can
 * run once per binding.
 */
package com.obvotro.reader.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class LocalPhotoListActivity_ViewBinding implements Unbinder {
  private LocalPhotoListActivity target;

  @UiThread
  public LocalPhotoListActivity_ViewBinding(LocalPhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPhotoListActivity_ViewBinding(LocalPhotoListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_image_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPhotoListActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImageView = null;
  }
}
