package com.obvotro.reader.reader.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.obvotro.reader.reader.view.PageView;
import com.obvotro.reader.utils.log.DLog;

/**
 * Description 仿真翻页动画：页面沿竖直折线卷起，露出下一页，卷起部分的背面透出镜像的字。
 * 触摸与动画的处理同 CoverAnimation：position 为负是向后翻（当前页卷走），为正是向前翻（上一页卷回）。
 */
public class RealAnimation extends BaseAnimation {
    private static final String TAG = "RealAnimation";
    /**
     * 0 at rest; the finger's or the animator's offset while turning, -width..width.
     */
    private float currPagePosition = 0;
    private float dx;
    private float downX;
    private Paint mPaint;
    private VelocityTracker mVelocityTracker;
    private PageView view;
    private ValueAnimator va;

    private Bitmap mCurrPageBitmap;  //当前页
    private Bitmap mNextPageBitmap;  //下一页
    private Canvas mCurrPageCanvas;  //当前页画布
    private Canvas mNextPageCanvas;  //下一页画布

    /**
     * -1 means no drag in this gesture has requested a page. A release then counts as a tap.
     */
    private int pageState = -1;
    private long downTime = 0;
    private boolean isFirstSlide = true;
    private boolean hasNoNextOrPrePage = false;
    private boolean duringAnimation = false;

    public RealAnimation() {
        mVelocityTracker = VelocityTracker.obtain();
    }


    @Override
    public void onMeasure(int w, int h) {
        // Both bitmaps are rebuilt at the view size on every measure. Width and height must be
        // positive or createBitmap throws.
        mCurrPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        mNextPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        mCurrPageCanvas = new Canvas(mCurrPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        pageFactory.onDraw(mCurrPageCanvas);
    }

    /**
     * 卷起页背面的颜色：当前背景色，略透明。
     */
    private Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void onBackgroundChange(int color) {
        mBackPaint.setColor((color & 0x00ffffff) | 0xcc000000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = view.getWidth();
        float h = view.getHeight();
        // 静止时只画当前页；翻完时当前页位图已重绘为新页
        if (currPagePosition == 0 || Math.abs(currPagePosition) >= w) {
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
            return;
        }
        Bitmap top = currPagePosition < 0 ? mCurrPageBitmap : mNextPageBitmap;
        Bitmap under = currPagePosition < 0 ? mNextPageBitmap : mCurrPageBitmap;
        // 页角的横坐标从 w 移到 -w（向后翻）或从 -w 移到 w（向前翻），折线在页角与右边缘正中
        float corner = currPagePosition < 0 ? w + 2 * currPagePosition : 2 * currPagePosition - w;
        float fold = (w + corner) / 2;

        //下层页
        canvas.save();
        canvas.clipRect(fold, 0, w, h);
        canvas.drawBitmap(under, 0, 0, null);
        canvas.restore();
        //卷起页的正面
        canvas.save();
        canvas.clipRect(0, 0, fold, h);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        //卷起页的背面：折线右侧那段沿折线翻到左侧
        float backLeft = Math.max(corner, 0);
        canvas.save();
        canvas.clipRect(backLeft, 0, fold, h);
        canvas.translate(2 * fold, 0);
        canvas.scale(-1, 1);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();
        canvas.drawRect(backLeft, 0, fold, h, mBackPaint);
        //折线处的阴影
        canvas.save();
        canvas.translate(fold, 0);
        canvas.drawRect(0, 0, 40, h, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // end() jumps a running animation to its final value, so its listener finishes the page
        // redraw before this event is handled.
        if(duringAnimation){
            va.end();
        }
        final float x = event.getX();
        // Every event, DOWN included, feeds the tracker that the release velocity check reads.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downTime = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                float tempdx = x - downX;

                if (!isFirstSlide) {
                    //不是第一次进入滑动，且滑动方向改变时
                    //将反向滑动视为无滑动情况(消除抖动导致的滑动方向向量的短暂变化)
                    if (dx * tempdx <= 0) {
                        return true;
                    }
                }
                dx = tempdx;

                if (isFirstSlide) {
                    //未开始滑动时有一个抖动范围,只有超出一定范围后面的真真拖拉
                    //大于一定范围
                    if (Math.abs(x - downX) >= 5) {
                        //首次进入滑动
                        isFirstSlide = false;

                        // Past the 5 px threshold the direction is fixed for the gesture: a left
                        // drag asks for the next page, a right drag for the previous one. Only
                        // result 4 draws the target and lets the page follow the finger. Every
                        // other result freezes it.
                        if (dx < 0) {
                            //下一页

                            pageState = pageFactory.nextPage();
                            if (pageState == 1) {
                                Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
                                hasNoNextOrPrePage = true;
                            } else if (pageState == 4) {
                                pageFactory.onDraw(mNextPageCanvas);

                                hasNoNextOrPrePage = false;
                            } else {
                                hasNoNextOrPrePage = true;
                            }
                        } else {
                            //上一页

                            pageState = pageFactory.prePage();
                            if (pageState == 0) {
                                Toast.makeText(view.getContext(), "没有上一页啦", Toast.LENGTH_SHORT).show();
                                hasNoNextOrPrePage = true;
                            } else if (pageState == 4) {
                                pageFactory.onDraw(mNextPageCanvas);
                                hasNoNextOrPrePage = false;
                            } else {
                                hasNoNextOrPrePage = true;
                            }
                        }
                    }
                }
                // With no target page, the page stays put for the rest of the drag.
                if(hasNoNextOrPrePage){
                    return true;
                }
                currPagePosition = dx;
                view.postInvalidate();
                break;
            // Every action other than DOWN and MOVE, cancel included, runs the release logic.
            default:
                tempdx = x - downX;
                isFirstSlide = true;

                mVelocityTracker.computeCurrentVelocity(1000);
                duringAnimation = true;
                // A release within 1000 ms with no drag-requested page counts as a tap: left half
                // goes back, right half goes forward, animating from 0 to ±width. The 0-to-0
                // animator stands in when the request fails.
                if ((System.currentTimeMillis() - downTime) < 1000 && pageState < 0) {
                    va = ValueAnimator.ofFloat(0, 0);

                    if (downX < view.getWidth() / 2) {
                        //左翻页
                        pageState = pageFactory.prePage();
                        if (pageState == 0) {
                            Toast.makeText(view.getContext(), "没有上一页啦", Toast.LENGTH_SHORT).show();
                            hasNoNextOrPrePage = true;
                        } else if (pageState == 4) {
                            va = ValueAnimator.ofFloat(0, view.getWidth());
                            pageFactory.onDraw(mNextPageCanvas);
                            hasNoNextOrPrePage = false;
                        } else {
                            hasNoNextOrPrePage = true;
                        }
                    } else {
                        //右翻页
                        pageState = pageFactory.nextPage();
                        if (pageState == 1) {
                            Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
                            hasNoNextOrPrePage = true;
                        } else if (pageState == 4) {
                            va = ValueAnimator.ofFloat(0, -view.getWidth());
                            pageFactory.onDraw(mNextPageCanvas);
                            hasNoNextOrPrePage = false;
                        } else {
                            hasNoNextOrPrePage = true;
                        }
                    }
                } else if (hasNoNextOrPrePage) {
                    //回弹到起始位置
                    va = ValueAnimator.ofFloat(currPagePosition, 0);
                } else if (dx * tempdx < 0) {
                    //回弹到起始位置
                    DLog.d(TAG,"1111cancel!,isCancelNextPage:" + ( currPagePosition < 0));
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    if (pageState >= 0) {
                        pageFactory.cancel(currPagePosition < 0 ? true : false);
                    }
                } else if( currPagePosition >= view.getWidth() / 2
                        || currPagePosition>0
                        && mVelocityTracker.getXVelocity() >= 50){
                    va = ValueAnimator.ofFloat(currPagePosition, view.getWidth());
                } else if(currPagePosition < -view.getWidth() / 2
                        || (currPagePosition<0&&mVelocityTracker.getXVelocity() <= -80) ){
                    va = ValueAnimator.ofFloat(currPagePosition, -view.getWidth());
                } else {
                    //回弹到起始位置
                    DLog.d(TAG,"cancel!,isCancelNextPage:" + ( currPagePosition < 0));
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    //取消跳转
                    if (pageState >= 0) {
                        pageFactory.cancel(currPagePosition< 0 ? true : false);
                    }
                }
                va.setInterpolator(new DecelerateInterpolator());
                // Reaching ±width means the turn finished, so the current bitmap is redrawn from
                // the factory, which is now on the new page. The animating flag clears at either
                // end.
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        currPagePosition = (float) animation.getAnimatedValue();
                        view.postInvalidate();
                        if (Math.abs(currPagePosition) == view.getWidth()) {
                            pageFactory.onDraw(mCurrPageCanvas);
                            duringAnimation = false;
                        }else if(currPagePosition == 0){
                            duringAnimation = false;
                        }
                    }
                });
                va.setDuration(300).start();

                // Resets the state so the next gesture is treated as a tap unless a drag requests
                // a page.
                pageState = -1;
                break;
        }

        // Only ACTION_DOWN and frozen or ignored moves return true.
        return false;
    }

    @Override
    public void bindView(PageView view) {
        this.view = view;
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A 40 px gradient that fades to fully transparent. onDraw paints it beside the fold
        // edge.
        LinearGradient gradient = new LinearGradient(0, 0, 40, 0, 0x44111111,
                0x00111111, Shader.TileMode.MIRROR);
        mPaint.setShader(gradient);

    }

    @Override
    public void refreshCurrPage() {
        pageFactory.onDraw(mCurrPageCanvas);
    }

    @Override
    public void refreshNextPage() {
        pageFactory.onDraw(mNextPageCanvas);
    }

    @Override
    public void computeScroll() {

    }


    /**
     * Turns the page without animation. On result 4 both bitmaps are redrawn and the view is
     * invalidated; result 1 shows the no-next-page message.
     */
    @Override
    public void nextPage() {
        int nextRes = pageFactory.nextPage();
        if(nextRes == 1){
            Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
        }else if(nextRes == 4) {
            pageFactory.onDraw(mCurrPageCanvas);
            pageFactory.onDraw(mNextPageCanvas);
            view.postInvalidate();
        }
    }

    /**
     * Mirror of nextPage(), where result 0 marks the first page.
     */
    @Override
    public void prePage() {
        int preRes = pageFactory.prePage();
        if(preRes == 0){
            Toast.makeText(view.getContext(), "没有上一页啦", Toast.LENGTH_SHORT).show();
        } else if(preRes == 4) {
            pageFactory.onDraw(mCurrPageCanvas);
            pageFactory.onDraw(mNextPageCanvas);
            view.postInvalidate();
        }
    }
}
