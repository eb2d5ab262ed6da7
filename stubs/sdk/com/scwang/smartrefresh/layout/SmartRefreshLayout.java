// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// pull-to-refresh container around one content view. A ClassicsHeader child (or, if the layout
// has none, a new one) sits above the content; pulling down while the content is at its top shows
// it, releasing past its height starts a refresh, finishRefresh() closes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final int FINISH_DELAY = 500;

    private ClassicsHeader mHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader);
        }
        mHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mHeader.bringToFront();
        moveTo(0);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public ClassicsHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /** Colours by resource id: the first is the header's background, the second its text and icons. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        return setPrimaryColors(colors);
    }

    /** The first colour is the header's background, the second its text and icons. */
    public SmartRefreshLayout setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mHeader.setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            tint(mHeader, colors[1]);
        }
        return this;
    }

    private static void tint(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            ((ImageView) view).getDrawable().mutate().setTint(color);
        } else if (view instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) view).getChildCount(); i++) {
                tint(((LinearLayout) view).getChildAt(i), color);
            }
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> {
                if (mState == RefreshState.RefreshFinish) {
                    animateTo(0);
                }
            }, FINISH_DELAY);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState != RefreshState.Refreshing && ev.getY() - mDownY > mTouchSlop
                        && (mContent == null || !mContent.canScrollVertically(-1))) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && mState != RefreshState.Refreshing) {
                    mDragging = true;
                }
                if (mDragging) {
                    moveTo(Math.max(0, mOffset + (int) ((ev.getY() - mLastY) * DRAG_RATE)));
                    setState(mOffset >= headerHeight() ? RefreshState.ReleaseToRefresh
                            : mOffset > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        setState(RefreshState.Refreshing);
                        animateTo(headerHeight());
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh(this);
                        }
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setState(RefreshState state) {
        if (mState != state) {
            mState = state;
            mHeader.onStateChanged(state);
        }
    }

    private void animateTo(int offset) {
        if (offset == 0 && mState != RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
        mOffset = offset;
        mHeader.animate().translationY(offset - headerHeight()).setDuration(250).start();
        if (mContent != null) {
            mContent.animate().translationY(offset).setDuration(250).start();
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        mHeader.setTranslationY(offset - headerHeight());
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
    }

    private int headerHeight() {
        return mHeader.getHeight() > 0 ? mHeader.getHeight() : mHeader.getMinimumHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mDragging && mState == RefreshState.None) {
            mHeader.setTranslationY(mOffset - headerHeight());
        }
    }
}
