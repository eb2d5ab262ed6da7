/*
 * Animates expanding circles by redrawing itself. Each onDraw may record a new start time, draws
 * every recorded circle with a radius and a fading alpha taken from its age, drops circles older
 * than mDuration, and schedules the next frame 16 ms later while it runs or circles remain. start
 * begins the loop; stop only ends new circles.
 */
package com.obvotro.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹：从中心不断扩散、渐隐的圆。每个圆走完 duration，每 duration/3 生出一个新圆。
 */
public class RippleView extends View {
    private static final int FRAME = 16;
    private long mDuration = 2000;
    private Interpolator mInterpolator = new LinearInterpolator();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times in milliseconds, oldest first.
     */
    private List<Long> mCircles = new ArrayList<>();
    private long mLastCreate;
    private boolean mRunning;

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            invalidate();
        }
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // With the 2000 ms default, a new circle starts once 666 ms (integer division) have passed
        // since the last one.
        if (mRunning && now - mLastCreate >= mDuration / 3) {
            mCircles.add(now);
            mLastCreate = now;
        }
        int color = mPaint.getColor();
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        Iterator<Long> iterator = mCircles.iterator();
        while (iterator.hasNext()) {
            // Age as a fraction of the duration; at 1 or more the circle is finished and removed.
            float progress = (now - iterator.next()) / (float) mDuration;
            if (progress >= 1) {
                iterator.remove();
                continue;
            }
            float value = mInterpolator.getInterpolation(progress);
            // Alpha falls as the circle grows: an interpolated value of 0.5 gives 127.
            mPaint.setAlpha((int) (255 * (1 - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, mPaint);
        }
        // setAlpha changed the paint colour's alpha, so the colour from setColor is restored for
        // the next frame.
        mPaint.setColor(color);
        if (mRunning || !mCircles.isEmpty()) {
            postInvalidateDelayed(FRAME);
        }
    }
}
