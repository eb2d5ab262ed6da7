/*
 * Turns pages instantly with no motion: one off-screen bitmap holds the current page and is drawn
 * to the view unchanged. A release in the right half of the view, judged by where the touch went
 * down, asks the page factory for the next page; one in the left half asks for the previous page.
 * Drags do nothing. On success the bitmap is re-rendered and the view invalidated; the failing
 * results shown with a toast leave it as it was.
 */
package com.obvotro.reader.reader.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.Toast;

import com.obvotro.reader.reader.view.PageView;

public class NoAnimation extends BaseAnimation {
    private PageView view;
    private Canvas mCurrPageCanvas;  //当前页画布
    private float downX;
    private Bitmap mCurrPageBitmap;


    public NoAnimation() {
    }

    @Override
    public void onMeasure(int w, int h) {
        // Must follow setPageFactory, since the first page is drawn into the bitmap at once.
        mCurrPageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        mCurrPageCanvas = new Canvas(mCurrPageBitmap);
        pageFactory.onDraw(mCurrPageCanvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawCurrPage(canvas);
    }

    private void drawCurrPage(Canvas canvas) {
        canvas.save();
        canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX=x;
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // With width 1080, a touch that went down at x 540 or more goes forward and one
                // below 540 goes back. Only a result of 4 redraws and returns true; 1 here (0 for
                // going back) shows a toast, and other results change nothing.
                if(downX>= view.getWidth() /2){
                    int res = pageFactory.nextPage();
                    if(res == 1){
                        Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
                    }else if(res == 4) {
                        pageFactory.onDraw(mCurrPageCanvas);
                        view.postInvalidate();
                        return true;
                    }
                }else{
                    int res = pageFactory.prePage();
                    if(res == 0){
                        Toast.makeText(view.getContext(), "没有上一页啦", Toast.LENGTH_SHORT).show();
                    }else if(res == 4) {
                        pageFactory.onDraw(mCurrPageCanvas);
                        view.postInvalidate();
                        return true;
                    }
                }
                break;
        }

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
        pageFactory.onDraw(mCurrPageCanvas);
    }

    @Override
    public void refreshNextPage() {
    }

    @Override
    public void computeScroll() {

    }

    @Override
    public void nextPage() {
        // Same outcome as a tap without touch input; bindView must have run, since the toast and
        // the redraw use the view.
        int nextRes = pageFactory.nextPage();
        if(nextRes == 1){
            Toast.makeText(view.getContext(), "没有下一页啦", Toast.LENGTH_SHORT).show();
        }else if(nextRes == 4) {
            pageFactory.onDraw(mCurrPageCanvas);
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
            view.postInvalidate();
        }
    }
}
