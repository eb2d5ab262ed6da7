/*
 * Implements ButterKnife's Unbinder for one field of VIPGalleryAdapter. The constructor fills
 * target.imageView from the given root. unbind sets the field back to null and forgets the target,
 * so each instance can unbind only once.
 */
package com.obvotro.reader.bookstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotro.reader.R;

/**
 * Binds the page image of VIPGalleryAdapter to the view under the given root (the page just
 * inflated).
 */
public class VIPGalleryAdapter_ViewBinding implements Unbinder {
    private VIPGalleryAdapter target;

    @UiThread
    public VIPGalleryAdapter_ViewBinding(VIPGalleryAdapter target, View source) {
        this.target = target;

        // Throws if R.id.imageView is missing or is not an ImageView; the quoted name appears in
        // that error.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VIPGalleryAdapter target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
