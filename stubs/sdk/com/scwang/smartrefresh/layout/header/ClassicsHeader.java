// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): the
// classic header, a title ("下拉刷新" ...) and the last update time beside an arrow / progress
// image (the progress image has id 3).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout {
    private static final int ID_IMAGE_PROGRESS = 3;

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private final TextView mArrowView;
    private final ImageView mProgressView;
    private DateFormat mTimeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * dp));
        int size = (int) (20 * dp);
        mArrowView = new TextView(context);
        mArrowView.setText("↓");
        mArrowView.setTextSize(18);
        mArrowView.setGravity(Gravity.CENTER);
        mArrowView.setTextColor(0xFF999999);
        mProgressView = new ImageView(context);
        mProgressView.setId(ID_IMAGE_PROGRESS);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (3 * dp), 0xFF999999, 6 * dp, 3 * dp);
        ring.setSize(size, size);
        mProgressView.setImageDrawable(ring);
        mProgressView.setVisibility(GONE);
        addView(mArrowView, new LayoutParams(size, size));
        addView(mProgressView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (12 * dp), 0, 0, 0);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xFF666666);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(0xFF7C7C7C);
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mTitleText);
        texts.addView(mLastUpdateText);
        addView(texts);
        onStateChanged(RefreshState.None);
    }

    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mTimeFormat.format(time));
        mLastUpdateText.setVisibility(VISIBLE);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mTimeFormat = format;
        if (mLastTime != null) {
            mLastUpdateText.setText(mTimeFormat.format(mLastTime));
        }
        return this;
    }

    /** Shown state of a pull; called by SmartRefreshLayout. */
    public void onStateChanged(RefreshState state) {
        boolean refreshing = state == RefreshState.Refreshing;
        mProgressView.setVisibility(refreshing ? VISIBLE : GONE);
        mArrowView.setVisibility(refreshing || state == RefreshState.RefreshFinish ? GONE : VISIBLE);
        mArrowView.setRotation(state == RefreshState.ReleaseToRefresh ? 180 : 0);
        if (refreshing) {
            mProgressView.animate().rotationBy(360 * 20).setDuration(20000).start();
        } else {
            mProgressView.animate().cancel();
        }
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitleText.setText("正在刷新...");
                break;
            case RefreshFinish:
                mTitleText.setText("刷新完成");
                setLastUpdateTime(new Date());
                break;
            default:
                mTitleText.setText("下拉刷新");
        }
    }
}
