/*
 * Displays a reading page. Drawing, scroll steps and page turns are handed to a BaseAnimation,
 * while page layout and the pay-button hit areas come from a PageFactory. init must run before the
 * first layout, draw or touch, because those paths use both fields without null checks. A touch
 * that starts on a pay, batch-pay, pay-all or energy-deduction button is held back from the
 * animation, and the matching action fires on release. All other gestures go straight to the
 * animation.
 */
package com.obvotro.reader.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvotro.reader.ObvoTroApplication;
import com.obvotro.reader.mine.IView.UserInstance;
import com.obvotro.reader.reader.animation.BaseAnimation;
import com.obvotro.reader.reader.animation.RealAnimation;
import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.utils.ViewUtils;
import com.obvotro.reader.utils.PreferenceUtil;
import com.obvotro.reader.utils.log.DLog;

public class PageView extends View {

    private BaseAnimation animation;
    private PageFactory pageFactory;

    /**
     * Fallback sizes passed to ViewUtils.measureSize together with each measure spec.
     */
    private int defaultWidth = 600;
    private int defaultHeight = 1000;
    /**
     * When false, onTouchEvent returns false at once, so no touch turns pages or presses buttons.
     */
    private boolean canPage = true;

    public PageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 测量宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = ViewUtils.measureSize(defaultHeight, heightMeasureSpec);
        int width = ViewUtils.measureSize(defaultWidth, widthMeasureSpec);
        // Replaces the dimensions that super.onMeasure just set.
        setMeasuredDimension(width, height);
    }

    /**
     * 确定宽高
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass resizes the factory's canvas area and the animation to the measured
        // size.
        pageFactory.setCanvasArea(getMeasuredWidth(), getMeasuredHeight());
        animation.onMeasure(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        animation.onDraw(canvas);
    }

    /**
     * Set on ACTION_DOWN over a button and cleared on that gesture's ACTION_UP, so the MOVE events
     * in between never reach the animation.
     */
    boolean isOnButton = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DLog.d(PageView.class.getSimpleName(),"onTouchEvent  isCanPage == " + isCanPage());
        if (!isCanPage()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (pageFactory.isClickedPay(event) || pageFactory.isClickedBatchPay(event)
                    || pageFactory.isClickedEnergyDeduction(event) || pageFactory.isClickAllPay(event)) {
                isOnButton = true;
                // Returning true claims the gesture, so the MOVE and UP events that follow come
                // back to this view.
                return true;
            }
            return animation.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging that starts on a button is dropped, so the page does not follow the finger.
            if (isOnButton) return false;
            return animation.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The buttons are tested again at the release point; if the finger was lifted off
            // every button, no branch matches and false is returned.
            if (!isOnButton) return animation.onTouchEvent(event);
            isOnButton = false;
            // Single-chapter pay: a guest sees the login dialog; a logged-in user with the reader
            // recharge flag set sees the limited recharge dialog; otherwise it pays at once. The
            // first two cases go on to the checks below.
            if (pageFactory.isClickedPay(event)) {
                if(!UserInstance.isLogin()){
                    pageFactory.showLoginDialog();
                } else
                //充值之前，点击单章付费按钮先判断是否需要限时充值
                if(PreferenceUtil.getInstance(ObvoTroApplication.getRSApplication()).isShowRechargeDialogShowInReader()){
                    pageFactory.getPresenter().showLimitedRechargeDialog();
                }else{
                    pageFactory.pay(false);
                    return false;
                }
            }
            if (pageFactory.isClickAllPay(event)) {
                pageFactory.payAll();
                return false;
            }
            if (pageFactory.isClickedBatchPay(event)) {
                pageFactory.pay(true);
                return false;
            }
            if (pageFactory.isClickedEnergyDeduction(event)) {
                pageFactory.getPresenter().startToFriendBoostActivity();
                return false;
            }
        }
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Lets the animation move forward any scroll in progress on each frame.
        animation.computeScroll();
    }

    public void init(BaseAnimation animation, PageFactory pageFactory) {
        // Only the animation is null-checked; pageFactory is stored as given, and a null one fails
        // later, at layout or touch.
        if (animation == null) {
            throw new NullPointerException("init BaseAnimation == null");
        }
        this.pageFactory = pageFactory;
        this.animation = animation;
        // The animation gets this view and the factory, which it uses when it draws.
        animation.bindView(this);
        animation.setPageFactory(pageFactory);
    }

    public void setAnimation(BaseAnimation animation) {
        this.animation = animation;
        animation.bindView(this);
        animation.setPageFactory(pageFactory);
        // A swapped animation is sized right away with the current measurement, since no onLayout
        // may follow; before the first measure both values are 0.
        animation.onMeasure(getMeasuredWidth(), getMeasuredHeight());
        // A RealAnimation also needs the factory's current background colour, which it would
        // otherwise learn only through onBackgroundChange.
        if (this.animation instanceof RealAnimation) {
            ((RealAnimation) animation).onBackgroundChange(pageFactory.getBgColor());
        }
    }

    public void onBackgroundChange(int bgColor) {
        if (animation instanceof RealAnimation) {
            ((RealAnimation) animation).onBackgroundChange(bgColor);
        }
        // The factory keeps the colour for any later setAnimation call.
        pageFactory.setBgColor(bgColor);
    }

    public void refreshCurrPage() {
        animation.refreshCurrPage();
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public void refreshNextPage() {
        animation.refreshNextPage();
        postInvalidate();
    }

    public void refresh() {
        animation.refreshCurrPage();
        animation.refreshNextPage();
        postInvalidate();
    }

    public boolean isCanPage() {
        return canPage;
    }

    public void setCanPage(boolean canPage) {
        this.canPage = canPage;
    }

    /**
     * Turns the page through the animation without checking canPage, so code calling it can turn
     * pages even when touch paging is switched off.
     */
    public void nextPage() {
        animation.nextPage();
    }

    public void prePage() {
        animation.prePage();
    }
}
