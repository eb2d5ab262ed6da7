/*
 * Connects DiscoveryFragment's annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor looks up each id under the source view and assigns it.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind nulls the same
 * fields and can succeed only once per binding.
 */
package com.obvotro.reader.discovery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing from
    // the layout or its view has the wrong type.
    target.discoveryContent = Utils.findRequiredViewAsType(source, R.id.discovery_content, "field 'discoveryContent'", ConstraintLayout.class);
    target.mPosterIV = Utils.findRequiredViewAsType(source, R.id.book_poster, "field 'mPosterIV'", ImageView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBookNameTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthorTv'", TextView.class);
    target.mPursuitVolumeTv = Utils.findRequiredViewAsType(source, R.id.pursuitVolume, "field 'mPursuitVolumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoveryContent = null;
    target.mPosterIV = null;
    target.mBookNameTv = null;
    target.mAuthorTv = null;
    target.mPursuitVolumeTv = null;
  }
}
