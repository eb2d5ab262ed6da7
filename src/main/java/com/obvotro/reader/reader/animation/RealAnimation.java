/*
 * Draws a page-curl frame from the two page bitmaps and the signed drag offset kept by
 * CoverAnimation. The offset fixes a corner and a vertical fold halfway between it and the right
 * edge. Right of the fold shows the page underneath and left of it the curling page, while the
 * strip folded over shows that page mirrored under a translucent background tint.
 */
package com.obvotro.reader.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Description 仿真翻页动画：页面沿竖直折线卷起，露出下一页，卷起部分的背面透出镜像的字。
 * 触摸、翻页与位图沿用 CoverAnimation：position 为负是向后翻（当前页卷走），为正是向前翻（上一页卷回）。
 */
public class RealAnimation extends CoverAnimation {

    public RealAnimation() {
        // 0 at rest, so the first frame draws only the current page.
        currPagePosition = 0;
    }

    /**
     * 卷起页背面的颜色：当前背景色，略透明。
     */
    private Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void onBackgroundChange(int color) {
        mBackPaint.setColor((color & 0x00ffffff) | 0xcc000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = view.getWidth();
        float h = view.getHeight();
        // 静止时只画当前页；翻完时当前页位图已重绘为新页
        if (currPagePosition == 0 || Math.abs(currPagePosition) >= w) {
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
            return;
        }
        Bitmap top = currPagePosition < 0 ? mCurrPageBitmap : mNextPageBitmap;
        Bitmap under = currPagePosition < 0 ? mNextPageBitmap : mCurrPageBitmap;
        // 页角的横坐标从 w 移到 -w（向后翻）或从 -w 移到 w（向前翻），折线在页角与右边缘正中
        float corner = currPagePosition < 0 ? w + 2 * currPagePosition : 2 * currPagePosition - w;
        // Example with w = 1000 and position -200: corner = 600 and fold = 800, so the lower page
        // fills 800..1000 and the back strip spans 600..800.
        float fold = (w + corner) / 2;

        //下层页
        canvas.save();
        canvas.clipRect(fold, 0, w, h);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        //卷起页的正面
        canvas.save();
        canvas.clipRect(0, 0, fold, h);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        //卷起页的背面：折线右侧那段沿折线翻到左侧
        float backLeft = Math.max(corner, 0);
        canvas.save();
        canvas.clipRect(backLeft, 0, fold, h);
        // Translating and then mirroring maps x to 2·fold - x, so the back strip shows the curling
        // page's columns right of the fold; at fold 800, column 900 lands at 700.
        canvas.translate(2 * fold, 0);
        canvas.scale(-1, 1);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.drawRect(backLeft, 0, fold, h, mBackPaint);
        //折线处的阴影
        canvas.save();
        canvas.translate(fold, 0);
        canvas.drawRect(0, 0, 40, h, mPaint);
        canvas.restore();
    }
}
