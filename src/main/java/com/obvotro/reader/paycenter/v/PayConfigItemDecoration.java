/*
 * Puts the same gap on all four sides of every item in the recharge list.
 */
package com.obvotro.reader.paycenter.v;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even gaps around the cards of the recharge grid.
 */
public class PayConfigItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 6dp is converted to pixels for the current density and truncated: at density 2.75 that
        // is 16.5, giving 16.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                view.getResources().getDisplayMetrics());
        outRect.set(space, space, space, space);
    }
}
