/*
 * Renders a cover-style page turn: the current page slides off over a stationary next page, or the
 * incoming previous page slides in over the stationary current one, with a soft shadow at the
 * moving edge. The page factory pre-renders pages into two off-screen bitmaps, and during a drag
 * or animation only the signed offset currPagePosition changes. onTouchEvent requests one page
 * turn per drag and makes the page follow the finger. On release it animates the offset to plus or
 * minus the width to complete the turn, or back to 0 to cancel it. bindView must precede drawing
 * because it creates the shadow paint.
 */
package com.obvotro.reader.reader.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.obvotro.reader.reader.view.PageView;
import com.obvotro.reader.utils.log.DLog;

/**
 * Description 覆盖展示动画
 */
public class CoverAnimation extends BaseAnimation {
    private static final String TAG = "SlideAnimation1";
    /**
     * Signed horizontal offset in pixels: negative while moving toward the next page, positive
     * toward the previous page, 0 at rest and plus or minus the view width once a turn completes.
     */
    protected float currPagePosition = 0.01f;
    /**
     * Offset of the last accepted move from downX; its sign fixes the drag direction for the rest
     * of the gesture.
     */
    private float dx;
    private float downX;
    protected Paint mPaint;
    private VelocityTracker mVelocityTracker;
    protected PageView view;
    private ValueAnimator va;

    protected Bitmap mCurrPageBitmap;  //当前页
    /**
     * Holds whichever page is being turned to, the previous one included, since both drag
     * directions render into this bitmap.
     */
    protected Bitmap mNextPageBitmap;  //下一页
    private Canvas mCurrPageCanvas;  //当前页画布
    private Canvas mNextPageCanvas;  //下一页画布

    /**
     * Result of this gesture's page request, -1 when none was made; reset to -1 after each release
     * so the tap test can tell a plain tap from a drag.
     */
    private int pageState = -1;
    private long downTime = 0;
    private boolean isFirstSlide = true;
    /**
     * True when this gesture's page request failed; moves are then ignored and the release snaps
     * back to 0.
     */
    private boolean hasNoNextOrPrePage = false;
    /**
     * Set when a release animation starts and cleared when it lands on plus or minus the width or
     * finishes at 0.
     */
    private boolean duringAnimation = false;

    public CoverAnimation() {
        mVelocityTracker = VelocityTracker.obtain();
    }


    @Override
    public void onMeasure(int w, int h) {
        // Both bitmaps match the view size. Only the current one is filled here; the other is
        // drawn when a page request succeeds.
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
        drawShade(canvas);
    }

    /**
     * Moving left, the current page is shifted by the offset so it slides out. Moving right, it
     * stays put and is clipped to the area right of the offset, so the incoming page appears to
     * cover it; with width 1080 and offset 270, only x 270 to 1080 of it is drawn.
     */
    private void drawCurrPage(Canvas canvas) {
        canvas.save();
        if (currPagePosition < 0) {
            canvas.translate(currPagePosition, 0);
        }else {
            canvas.clipRect(new RectF(currPagePosition,0,view.getWidth(),view.getHeight()));
        }
        canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
        canvas.restore();
    }

    /**
     * Mirror of drawCurrPage: at offset -270 on a width of 1080 the next page stays still and
     * shows only x 810 to 1080, the part the departing page has uncovered; at offset 270 it is
     * shifted to -810 so its right 270 pixels slide in.
     */
    private void drawNextPage(Canvas canvas) {
        canvas.save();
        if (currPagePosition < 0) {
            canvas.clipRect(new RectF(view.getWidth()+currPagePosition,0,view.getWidth(),view.getHeight()));
        }else {
            canvas.translate(currPagePosition - view.getWidth(), 0);
        }
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        canvas.restore();
    }

    //画阴影
    private void drawShade(Canvas canvas) {
        // The shadow is a 40-pixel band placed at the edge between the pages: at the offset when
        // it is positive, at width plus offset when it is negative. It is skipped at rest and at a
        // completed next-page turn.
        int shadeWidth = 40;
        if(currPagePosition==0||currPagePosition== -view.getWidth()){
            return;
        }
        canvas.save();

        if(currPagePosition>0){
            canvas.translate(currPagePosition,0);
        }else {
            canvas.translate(view.getWidth() + currPagePosition, 0);
        }
        canvas.drawRect(0,0,shadeWidth,view.getHeight(),mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new touch during a release animation ends it at its final value, so the listener's
        // finishing redraw and flag reset run before this gesture is handled.
        if(duringAnimation){
            va.end();
        }
        final float x = event.getX();
        // Every event feeds the tracker; its velocity is read only at release.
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
                // Only moves in the established direction get here, so after the first slide dx
                // keeps a single sign.
                dx = tempdx;

                if (isFirstSlide) {
                    //未开始滑动时有一个抖动范围,只有超出一定范围后面的真真拖拉
                    //大于一定范围
                    if (Math.abs(x - downX) >= 5) {
                        //首次进入滑动
                        isFirstSlide = false;

                        // The page request is made once per gesture, when the drag first passes 5
                        // pixels: a leftward drag asks for the next page, a rightward one for the
                        // previous page.
                        if (dx < 0) {
                            //下一页

                            pageState = pageFactory.nextPage();
                            // A result of 1 shows a toast and blocks the drag. Only 4 renders the
                            // target page into the next bitmap and lets the pages move; any other
                            // result also blocks.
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
                            // Same handling for the previous-page request, with 0 as the toast
                            // case.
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
                // A blocked gesture leaves the offset unchanged, so the page does not follow the
                // finger.
                if(hasNoNextOrPrePage){
                    return true;
                }
                // The page follows the finger directly; postInvalidate schedules onDraw with the
                // new offset.
                currPagePosition = dx;
                view.postInvalidate();
                break;
            default:
                // Every action other than down and move ends the gesture, a cancel included.
                tempdx = x - downX;
                isFirstSlide = true;

                // Units of 1000 give pixels per second, the scale of the 50 and -80 thresholds
                // below.
                mVelocityTracker.computeCurrentVelocity(1000);
                duringAnimation = true;
                // A lift within 1000 ms with no drag-requested page counts as a tap: left half
                // goes back, right half goes forward, animating from 0 to ±width. The 0-to-0
                // animator stands in when the request fails.
                if ((System.currentTimeMillis() - downTime) < 1000 && pageState < 0
                        && event.getAction() == MotionEvent.ACTION_UP) {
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
                    DLog.d(SlideAnimation.class.getSimpleName(),"1111cancel!,isCancelNextPage:" + ( currPagePosition < 0));
                    // Reached when the final offset's sign is opposite the locked drag direction,
                    // for example dx of 30 but a release at -10. The page snaps back and the
                    // request is undone; cancel gets true when the offset is negative, the side of
                    // a next-page drag.
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    if (pageState >= 0) {
                        pageFactory.cancel(currPagePosition < 0 ? true : false);
                    }
                } else if( currPagePosition >= view.getWidth() / 2
                        || currPagePosition>0
                        && mVelocityTracker.getXVelocity() >= 50){
                    // Completes a previous-page turn when the offset is at least half the width,
                    // or when it is positive and the finger moves right at 50 px/s or more (&&
                    // binds tighter than ||). With width 1080, offset 600 completes, while offset
                    // 100 at 30 px/s snaps back.
                    va = ValueAnimator.ofFloat(currPagePosition, view.getWidth());
                } else if(currPagePosition < -view.getWidth() / 2
                        || (currPagePosition<0&&mVelocityTracker.getXVelocity() <= -80) ){
                    // The next-page side needs to be strictly past half the width or to have a
                    // leftward speed of at least 80 px/s. Offset -300 at -120 px/s completes; at
                    // -40 px/s it falls through, snaps back and cancels.
                    va = ValueAnimator.ofFloat(currPagePosition, -view.getWidth());
                } else {
                    //回弹到起始位置
                    DLog.d(SlideAnimation.class.getSimpleName(),"cancel!,isCancelNextPage:" + ( currPagePosition < 0));
                    va = ValueAnimator.ofFloat(currPagePosition, 0);

                    //取消跳转
                    if (pageState >= 0) {
                        // cancel runs only when this gesture made a page request; otherwise
                        // pageState is still -1.
                        pageFactory.cancel(currPagePosition< 0 ? true : false);
                    }
                }
                va.setInterpolator(new DecelerateInterpolator());
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame stores the offset and redraws. At plus or minus the width the
                        // next bitmap fills the view, and the current bitmap is re-rendered from
                        // the factory so the next gesture starts from the page just reached.
                        currPagePosition = (float) animation.getAnimatedValue();
                        view.postInvalidate();
                        if (Math.abs(currPagePosition) == view.getWidth()) {
                            pageFactory.onDraw(mCurrPageCanvas);
                            duringAnimation = false;
                        }else if(currPagePosition == 0 && animation.getAnimatedFraction() == 1f){
                            duringAnimation = false;
                        }
                    }
                });
                va.setDuration(300).start();

                // Reset after starting so the next gesture's tap test sees no request left over
                // from this one.
                pageState = -1;
                break;
        }

        // Down, ignored moves and blocked moves return true; accepted moves and releases return
        // false.
        return false;
    }

    @Override
    public void bindView(PageView view) {
        this.view = view;
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient spans 40 pixels, the band width used in drawShade, and fades from a
        // translucent tone to full transparency at the band's far side.
        LinearGradient gradient = new LinearGradient(0, 0, 40, 0, 0x44111111,
                0x00111111, Shader.TileMode.MIRROR);
        mPaint.setShader(gradient);

    }

    @Override
    public void refreshCurrPage() {
        // Re-renders from the factory's present state without invalidating the view.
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
        // Programmatic turn without animation: on success both bitmaps are redrawn and the view is
        // invalidated, while the offset keeps its value.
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
