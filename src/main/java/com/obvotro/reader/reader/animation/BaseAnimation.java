/*
 * Defines the contract each page-turn effect here fulfils: a page view sizes it, forwards drawing
 * and touches to it, and calls the refresh and turn commands. The shown subclasses draw pages
 * through the shared pageFactory inside onMeasure, so setPageFactory must come first.
 */
package com.obvotro.reader.reader.animation;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.obvotro.reader.reader.manager.PageFactory;
import com.obvotro.reader.reader.view.PageView;

public abstract class BaseAnimation {
    protected PageFactory pageFactory;

    public abstract void onMeasure(int width, int height);

    public abstract void onDraw(Canvas canvas);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void bindView(PageView view);

    /**
     * 刷新当前页
     */
    public abstract void refreshCurrPage();

    /**
     * 刷新下一页
     */
    public abstract void refreshNextPage();

    /**
     * 开始计算移动的位置
     */
    public abstract void computeScroll();

    /**
     * 命令翻页下一页
     */
    public abstract void nextPage();

    /**
     * 命令翻页上一页
     */
    public abstract void prePage();

    public void setPageFactory(PageFactory pageFactory) {
        this.pageFactory = pageFactory;
    }
}
