/*
 * Shows a background swatch whose fill comes from the layout; after setChoice(true), onDraw adds a
 * red border, and setChoice redraws at once.
 */
package com.obvotro.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 阅读背景选项：背景色由布局给出，被选中时画一圈边框。
 */
public class ChoiceView extends View {
    private boolean choice;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFE8554E);
        // Three dp in pixels, e.g. 9 px at density 3.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choice) {
            // Inset by half the stroke so the line lies wholly inside the view instead of losing
            // its outer half at the edges.
            float half = mPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
        }
    }
}
