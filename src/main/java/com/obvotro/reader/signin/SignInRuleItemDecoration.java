/*
 * Draws a thin horizontal line under each of the first mDrawSize visible rows, across the width
 * inside the list's padding. The lines are drawn in onDraw, so they sit beneath the row contents,
 * and no item offsets reserve room for them.
 */
package com.obvotro.reader.signin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.obvotro.reader.R;

public class SignInRuleItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mDrawSize;

    SignInRuleItemDecoration(Context context, int drawSize) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mDrawSize = drawSize;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.qb_px_2));
        mPaint.setColor(0x808a8a8a);
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        float startX = parent.getPaddingStart();
        float startEnd = parent.getWidth() - parent.getPaddingEnd();

        // Counts attached children, not adapter positions. With mDrawSize 7 and 5 rows on screen,
        // 5 lines are drawn, each at a child's bottom edge.
        for (int i = 0; i < Math.min(mDrawSize, parent.getChildCount()); i++) {
            float y = parent.getChildAt(i).getBottom();
            c.drawLine(startX, y, startEnd, y, mPaint);
        }
    }
}
