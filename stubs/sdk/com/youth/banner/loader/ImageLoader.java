// Stand-in for youth banner 1.x (com.youth.banner.loader.ImageLoader): the app's way of making a
// banner page's ImageView and of loading one image item into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
