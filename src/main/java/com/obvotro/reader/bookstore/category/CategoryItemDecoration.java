/*
 * Draws a gray stroked rectangle inside each attached child of a RecyclerView, inset by a fixed
 * 20-pixel space. The inset is doubled on the left for even child indexes and on the right for odd
 * ones. Item offsets are left as the base class sets them and are only logged.
 */
package com.obvotro.reader.bookstore.category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvotro.reader.R;
import com.obvotro.reader.utils.log.DLog;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "CategoryItemDecoration";
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CategoryItemDecoration(Context context) {
        // Stroke style draws outlines only, leaving the cell content visible.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.qb_px_2));
        mPaint.setColor(context.getResources().getColor(R.color.color_gray));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        DLog.d(TAG,"outRect: " + "left:" + outRect.left + " ,top:" + outRect.top +
                " ,right:" + outRect.right + " ,bottom:" + outRect.bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            int space = 20;
            float left = l + 2 * space;
            float right = r - space;
            // The parity of i, the index among attached children rather than the adapter position,
            // picks the side with the wider inset. Example: a child spanning 0 to 500 across and 0
            // to 300 down at i 0 gets a frame from 40,10 to 480,290. At i 1, spanning 500 to 1000,
            // it gets one from 520,10 to 960,290.
            if(i % 2 != 0){
                left = l + space;
                right = r - 2 * space;
            }
            // Integer division gives 10 pixels at the top and at the bottom.
            float top = t + space / 2;
            float bottom = b - space / 2;

            DLog.d(TAG,"Child : " + "left:" + left + " ,top:" + top +
                    " ,right:" + right + " ,bottom:" + bottom);

            c.drawRect(left,top,right,bottom,mPaint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}
