/*
 * Measures views: the status bar height, found by name among the android dimen resources, and an
 * estimate of how far a RecyclerView using a LinearLayoutManager has scrolled. The estimate reads
 * the first visible item's position, height and top.
 */
package com.obvotro.reader.utils;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewSizeUtils {
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getRecyclerViewDy(RecyclerView recyclerView) {
        int scrollDy = 0;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        if (layoutManager != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleItem = getRecyclerViewFirstView(recyclerView);
            // no visible item (e.g. empty list): nothing scrolled
            if (firstVisibleItem != null) {
                // Assumes every item is as tall as the first visible one; at position 3 with
                // height 200 and top -50, this gives 600 + 50 = 650.
                scrollDy = firstVisibleItemPosition * firstVisibleItem.getHeight() - firstVisibleItem.getTop();
            }
        }
        return scrollDy;
    }

    public static View getRecyclerViewFirstView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        // With no visible item the position is RecyclerView.NO_POSITION, and findViewByPosition
        // then returns null, which getRecyclerViewDy checks for.
        return layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
    }
}
