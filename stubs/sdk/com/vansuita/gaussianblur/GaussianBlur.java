// Stand-in for vansuita GaussianBlur (com.vansuita.gaussianblur.GaussianBlur): blurs a bitmap and
// puts it in an ImageView. The bitmap is first scaled down so its longer side is at most size
// pixels, then blurred with three box-blur passes of the radius (close to a Gaussian), in Java.
package com.vansuita.gaussianblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class GaussianBlur {
    private int radius = 10;
    private float size = 400f;

    private GaussianBlur() {
    }

    public static GaussianBlur with(Context context) {
        return new GaussianBlur();
    }

    public GaussianBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public GaussianBlur size(float size) {
        this.size = size;
        return this;
    }

    public void put(Bitmap bitmap, ImageView imageView) {
        float scale = Math.min(1f, size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap src = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        imageView.setImageBitmap(out);
    }

    /** One box-blur pass along rows (horizontal) or columns, edges clamped, with a running sum. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int k = -r; k <= r; k++) {
                int c = in[index(line, clamp(k, length), w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div);
                int add = in[index(line, clamp(i + r + 1, length), w, horizontal)];
                int del = in[index(line, clamp(i - r, length), w, horizontal)];
                a += (add >>> 24) - (del >>> 24);
                red += ((add >> 16) & 0xFF) - ((del >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((del >> 8) & 0xFF);
                b += (add & 0xFF) - (del & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
