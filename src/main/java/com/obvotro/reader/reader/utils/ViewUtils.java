/*
 * Two view helpers. measureSize resolves a size from a MeasureSpec and a default.
 * loadBitmapFromView measures, lays out and draws a layout into a new bitmap.
 */
package com.obvotro.reader.reader.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.obvotro.reader.utils.log.DLog;

public class ViewUtils {
    /**
     * EXACTLY uses the spec size, AT_MOST takes the smaller value (default 300 with limit 200
     * gives 200), and any other mode uses the default.
     */
    public static int measureSize(int defaultSize, int measureSpec) {
        int realSize;
        int measureMode = View.MeasureSpec.getMode(measureSpec);
        int measureSize = View.MeasureSpec.getSize(measureSpec);
        switch (measureMode) {
            case View.MeasureSpec.EXACTLY:
                realSize = measureSize;
                break;
            case View.MeasureSpec.AT_MOST:
                realSize = Math.min(defaultSize, measureSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
            default:
                realSize = defaultSize;
                break;
        }
        return realSize;
    }

    public static Bitmap loadBitmapFromView(ConstraintLayout layout) {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED lets the layout take its natural size. Bitmap.createBitmap
        // throws if that size is zero.
        layout.measure(w, h);
        int screenWidth = ScreenUtils.getScreenWidth(layout.getContext());
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        DLog.d("viewdebug","width:"+width+" ,height:"+height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        // The bitmap is filled with translucent white (alpha 0x40) before the layout is drawn over
        // it.
        c.drawColor(0x40ffffff);
        // Centers the layout horizontally across the screen width, with its top at 0.
        layout.layout(screenWidth / 2 - width / 2, 0, screenWidth / 2 + width / 2, height);
        layout.draw(c);
        return bitmap;
    }
}
