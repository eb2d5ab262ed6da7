/*
 * A water-level view. onDraw clips to a circle or square inset by the border, fills two sine waves
 * up to the water level (the behind one a quarter period ahead), restores the clip and then
 * strokes the border. Each setter stores its value and redraws, which lets an animator such as
 * WaveHelper drive the two ratios.
 */
package com.obvotro.reader.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水位球：两层正弦波（后层、前层）按水位填充，形状为圆或方，外加边框。
 * waveShiftRatio 使波浪横移，由 WaveHelper 驱动。
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    /**
     * Wave height as a share of the view height: 10 px for a 200 px view.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;
    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio = 0f;
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private int mBehindColor = 0x28FFFFFF;
    private int mFrontColor = 0x3CFFFFFF;
    private Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindColor = behindWaveColor;
        mFrontColor = frontWaveColor;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return mWaterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        // Clamped to 0..1, so 1.3 becomes 1 and the waves sit at the top.
        mWaterLevelRatio = Math.max(0f, Math.min(1f, waterLevelRatio));
        invalidate();
    }

    public float getWaveShiftRatio() {
        return mWaveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        // Not wrapped: the sine repeats with period 1 in this ratio, so 1 draws the same as 0, and
        // WaveHelper's 0-to-1 loop repeats without a jump.
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float border = mBorderPaint.getStrokeWidth();
        float size = Math.min(w, h);
        canvas.save();
        Path clip = new Path();
        if (mShapeType == ShapeType.CIRCLE) {
            // The clip radius size/2 - border meets the stroke's inner edge: size 200 and border
            // 10 give a clip of 90, and the border circle of radius 95 spans 90 to 100.
            clip.addCircle(w / 2f, h / 2f, size / 2f - border, Path.Direction.CW);
        } else {
            clip.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        drawWave(canvas, w, h, mBehindColor, mWaveShiftRatio + 0.25f);
        drawWave(canvas, w, h, mFrontColor, mWaveShiftRatio);
        canvas.restore();
        if (border > 0) {
            if (mShapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(w / 2f, h / 2f, (size - border) / 2f, mBorderPaint);
            } else {
                canvas.drawRect(border / 2f, border / 2f, w - border / 2f, h - border / 2f, mBorderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int w, int h, int color, float shift) {
        float amplitude = h * AMPLITUDE_RATIO;
        // Baseline measured from the top: a height of 200 and a ratio of 0.3 give 140.
        float level = h * (1 - mWaterLevelRatio);
        mPath.reset();
        // The path starts at the bottom left and ends at the bottom right, so the filled shape is
        // everything below the wave.
        mPath.moveTo(0, h);
        // Samples every 4 px; when w is not a multiple of 4, the last sample falls short of w, and
        // lineTo(w, h) closes the edge.
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * (x / (double) w + shift);
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        mWavePaint.setColor(color);
        canvas.drawPath(mPath, mWavePaint);
    }
}
