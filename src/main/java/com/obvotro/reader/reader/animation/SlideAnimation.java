/*
 * Renders a sliding page turn in which the current and target pages move together side by side.
 * Its gesture handling matches CoverAnimation's: one page request per drag after a 5-pixel
 * threshold, a locked drag direction, and a quick-tap path. On release the signed offset
 * currPagePosition is animated to plus or minus the width or back to 0, chosen from distance and
 * velocity. Unlike the cover effect, any ending action can count as a tap. The factory pre-renders
 * pages into two bitmaps, and drawing only translates them by the offset.
 */
package com.obvotro.reader.reader.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.obvotro.reader.reader.view.PageView;
import com.obvotro.reader.utils.log.DLog;

/**
 * Description 左右平移的动画
 */
public class SlideAnimation extends BaseAnimation {
    private static final String TAG = "SlideAnimation1";
    /**
     * Signed offset in pixels of the current page: negative toward the next page, positive toward
     * the previous one, plus or minus the width once a turn is done.
     */
    private float currPagePosition = 0.01f;
    /**
     * Last accepted drag distance from downX; its sign locks the direction after the first slide.
     */
    private float dx;
    private float downX;
    private VelocityTracker mVelocityTracker;
    private PageView view;
    private ValueAnimator va;

    private Bitmap mCurrPageBitmap;  //当前页
    /**
     * Receives the target page of either direction, not only the next one.
     */
    private Bitmap mNextPageBitmap;  //下一页
    private Canvas mCurrPageCanvas;  //当前页画布
    private Canvas mNextPageCanvas;  //下一页画布
    private long downTime = 0;

    /**
     * This gesture's page request result, or -1 when none was made.
     */
    private int pageState = -1;
    private boolean isFirstSlide = true;
    /**
     * True when this gesture's request failed; moves are then ignored and the release returns to
     * 0.
     */
    private boolean hasNoNextOrPrePage = false;
    /**
     * True from the start of a release animation until it reaches plus or minus the width or ends
     * at 0.
     */
    private boolean duringAnimation = false;

    public SlideAnimation() {
        mVelocityTracker = VelocityTracker.obtain();
    }


    @Override
    public void onMeasure(int w, int h) {
        // Sized to the view; only the current page is drawn now, and the other bitmap is filled
        // when a request succeeds.
        mCurrPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        mNextPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        mCurrPageCanvas = new Canvas(mCurrPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        pageFactory.onDraw(mCurrPageCanvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawCurrPage(canvas);//将上一页（上一个view）从当前位置到宽从左边滑出
        drawNextPage(canvas);
    }

    /**
     * The current page always moves with the offset; at -270 it is drawn from x -270.
     */
    private void drawCurrPage(Canvas canvas) {
        canvas.save();
        if (currPagePosition < 0) {
            canvas.translate(currPagePosition, 0);
        }else {
            canvas.translate(currPagePosition, 0);
        }
        canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * The target page sits right beside the current one: with width 1080 and offset -270 it starts
     * at 810, entering from the right, and with offset 270 it starts at -810, entering from the
     * left, so the two pages meet at the offset.
     */
    private void drawNextPage(Canvas canvas) {
        canvas.save();
        if (currPagePosition < 0) {
            canvas.translate(view.getWidth()+currPagePosition, 0);
        }else {
            canvas.translate(currPagePosition - view.getWidth(), 0);
        }
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ending a running animator jumps it to its last value, so its listener finishes the turn
        // before this touch is handled.
        if(duringAnimation){
            va.end();
        }
        final float x = event.getX();
        // Every event feeds the tracker for the velocity read at release.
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

                        // The one page request of this gesture happens when the drag first exceeds
                        // 5 pixels: leftward asks for the next page, rightward for the previous
                        // one.
                        if (dx < 0) {
                            //下一页

                            pageState = pageFactory.nextPage();
                            // 1 shows a toast and blocks; only 4 draws the target into the next
                            // bitmap and unblocks; any other value blocks.
                            if (pageState == 1) {
                                Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
                                hasNoNextOrPrePage = true;
                            }else if (pageState == 4) {
                                pageFactory.onDraw(mNextPageCanvas);

                                hasNoNextOrPrePage = false;
                            } else {
                                hasNoNextOrPrePage = true;
                            }
                        } else {
                            //上一页

                            pageState = pageFactory.prePage();
                            // Previous-page counterpart, with 0 as the toast case.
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
                // While blocked, the pages stay where they are.
                if(hasNoNextOrPrePage){
                    return true;
                }
                // The pages track the finger; postInvalidate triggers onDraw with the new offset.
                currPagePosition = dx;
                view.postInvalidate();
                break;
            default:
                // Up, cancel and any other non-move action end the gesture here.
                tempdx = x - downX;
                isFirstSlide = true;

                // Velocity in pixels per second, matching the 50 and -80 thresholds below.
                mVelocityTracker.computeCurrentVelocity(1000);
                duringAnimation = true;
                // A release within 1000 ms of the down with no request made this gesture, because
                // the drag never passed 5 pixels, counts as a tap. If the request then fails, the
                // first animator only sets the offset to 0.
                if ((System.currentTimeMillis() - downTime) < 1000 && pageState < 0) {
                    va = ValueAnimator.ofFloat(0, 0);

                    // Half the width uses integer division: on a width of 1080, a down at x 539
                    // goes back and one at 540 goes forward.
                    if (downX < view.getWidth() / 2) {
                        //左翻页
                        pageState = pageFactory.prePage();
                        if (pageState == 0) {
                            Toast.makeText(view.getContext(), "没有上一页啦", Toast.LENGTH_SHORT).show();
                            hasNoNextOrPrePage = true;
                        } else if (pageState == 4) {
                            // On success the offset runs from 0 to the width, or to minus the
                            // width for a next page, after the target is drawn into the next
                            // bitmap.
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
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    // Reached when the final offset's sign is opposite the locked direction. The
                    // request made during the drag is undone, with true passed when the offset is
                    // negative, as in a next-page drag.
                    if (pageState >= 0) {
                        pageFactory.cancel(currPagePosition < 0 ? true : false);
                    }
                } else if( currPagePosition >= view.getWidth() / 2
                        || currPagePosition>0
                        && mVelocityTracker.getXVelocity() >= 50){
                    // Completes toward the previous page at half the width or more, or when the
                    // offset is positive and moving right at 50 px/s or faster; && binds before
                    // ||.
                    va = ValueAnimator.ofFloat(currPagePosition, view.getWidth());
                } else if(currPagePosition < -view.getWidth() / 2
                        || (currPagePosition<0&&mVelocityTracker.getXVelocity() <= -80) ){
                    // Completes toward the next page strictly past half the width, or when the
                    // offset is negative and moving left at 80 px/s or faster; offset -300 at -120
                    // px/s completes.
                    va = ValueAnimator.ofFloat(currPagePosition, -view.getWidth());
                } else {
                    //回弹到起始位置
                    DLog.d(SlideAnimation.class.getSimpleName(),"cancel!,isCancelNextPage:" + ( currPagePosition < 0));
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    //取消跳转
                    if (pageState >= 0) {
                        // Only a gesture that made a request has anything to undo.
                        pageFactory.cancel(currPagePosition< 0 ? true : false);
                    }
                }
                va.setInterpolator(new DecelerateInterpolator());
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // On each frame the offset is updated and redrawn. On reaching plus or
                        // minus the width the target page fills the view, and the current bitmap
                        // is re-rendered so the next gesture starts from it.
                        currPagePosition = (float) animation.getAnimatedValue();
                        view.postInvalidate();
                        if (Math.abs(currPagePosition) == view.getWidth()) {
                            pageFactory.onDraw(mCurrPageCanvas);
                            duringAnimation = false;
                        } else if(currPagePosition==0 && animation.getAnimatedFraction() == 1f){
                            duringAnimation = false;
                        }
                    }
                });
                // Cleared before start so the next gesture's tap test is not affected by this one.
                pageState = -1;
                va.setDuration(300).start();
                break;
        }

        // Only downs and ignored or blocked moves return true.
        return false;
    }

    @Override
    public void bindView(PageView view) {
        this.view = view;
        init();
    }

    private void init() {
    }

    @Override
    public void refreshCurrPage() {
        // Redraws from the factory's current state; callers invalidate the view themselves.
        pageFactory.onDraw(mCurrPageCanvas);
    }

    @Override
    public void refreshNextPage() {
        pageFactory.onDraw(mNextPageCanvas);
    }

    @Override
    public void computeScroll() {

    }


    @Override
    public void nextPage() {
        // Turns without animation: on success both bitmaps are redrawn from the factory and the
        // view is invalidated, while the offset is left as it is.
        int nextRes = pageFactory.nextPage();
        if(nextRes == 1){
            Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
        }else if(nextRes == 4) {
            pageFactory.onDraw(mCurrPageCanvas);
            pageFactory.onDraw(mNextPageCanvas);
            view.postInvalidate();
        }
    }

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
