/*
 * Reads the screen width in pixels and converts dp to pixels from the context's display metrics.
 */
package com.obvotro.reader.utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
