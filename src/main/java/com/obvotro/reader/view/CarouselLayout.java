package com.obvotro.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Rows of covers, tilted by an angle, that scroll sideways on their own. Each row takes its items
 * from one Adapter and repeats them so the row never runs out.
 */
public class CarouselLayout extends FrameLayout {

    private static final long FRAME_MS = 16;

    private final LinearLayout mRows;
    private int mGapSpacing;
    private int mSpeed = 1;
    private Adapter[] mAdapters = new Adapter[0];
    private int mOffset;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mOffset += mSpeed;
            scrollRows();
            postDelayed(this, FRAME_MS);
        }
    };

    public CarouselLayout(Context context) {
        this(context, null);
    }

    public CarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        addView(mRows, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAngle(int angle) {
        mRows.setRotation(angle);
    }

    public void setGapSpacing(int gapSpacing) {
        mGapSpacing = gapSpacing;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    /**
     * One row per adapter, top to bottom.
     */
    public void setAdapter(Adapter... adapters) {
        mAdapters = adapters;
        if (getWidth() > 0) buildRows(getWidth(), getHeight());
    }

    public void start() {
        mRunning = true;
        removeCallbacks(mTick);
        if (isAttachedToWindow()) post(mTick);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted: rows are added outside the layout pass that reports the size.
        post(() -> buildRows(w, h));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void buildRows(int width, int height) {
        mRows.removeAllViews();
        if (mAdapters.length == 0 || height == 0) return;
        // Rows are as long as the diagonal, so the tilted block still covers the corners.
        int rowWidth = (int) Math.hypot(width, height);
        mRows.setLayoutParams(new LayoutParams(rowWidth, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int itemHeight = (height - (mAdapters.length + 1) * mGapSpacing) / mAdapters.length;
        int itemWidth = itemHeight * 3 / 4;
        if (itemWidth <= 0) return;
        for (Adapter adapter : mAdapters) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            int count = adapter.getCount();
            // Enough copies of the list to fill the row twice, so the scroll can wrap unseen.
            int cellWidth = itemWidth + mGapSpacing;
            int cells = count == 0 ? 0 : ((2 * rowWidth) / (count * cellWidth) + 2) * count;
            for (int i = 0; i < cells; i++) {
                View item = adapter.getView(i % count, row);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                lp.rightMargin = mGapSpacing;
                row.addView(item, lp);
            }
            row.setTag(count * cellWidth);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(rowWidth, itemHeight);
            rowParams.topMargin = mGapSpacing;
            mRows.addView(row, rowParams);
        }
        scrollRows();
    }

    private void scrollRows() {
        for (int i = 0; i < mRows.getChildCount(); i++) {
            View row = mRows.getChildAt(i);
            int span = (Integer) row.getTag();
            if (span == 0) continue;
            // Neighbouring rows run in opposite directions.
            int x = (mOffset + i * span / 3) % span;
            row.scrollTo(i % 2 == 0 ? x : span - x, 0);
        }
    }

    /**
     * Supplies the items of one row.
     */
    public abstract static class Adapter {
        public abstract int getCount();

        public abstract View getView(int position, ViewGroup parent);
    }
}
