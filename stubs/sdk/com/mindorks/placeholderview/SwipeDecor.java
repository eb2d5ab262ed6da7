// Stand-in for placeholderview (com.mindorks.placeholderview.SwipeDecor): how the cards of a
// SwipePlaceHolderView look: size, top padding, how much smaller each card below the head is, the
// swipe animation speed, and the message layouts shown while a card is dragged in or out.
package com.mindorks.placeholderview;

public class SwipeDecor {
    int viewWidth;
    int viewHeight;
    int paddingTop;
    float relativeScale;
    float swipeAnimFactor = 1f;
    int swipeInMsgLayoutId;
    int swipeOutMsgLayoutId;
    int swipeInMsgGravity;
    int swipeOutMsgGravity;

    public SwipeDecor setViewWidth(int width) {
        viewWidth = width;
        return this;
    }

    public SwipeDecor setViewHeight(int height) {
        viewHeight = height;
        return this;
    }

    public SwipeDecor setPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public SwipeDecor setRelativeScale(float scale) {
        relativeScale = scale;
        return this;
    }

    /** Scales the time of the swipe and return animations (1 = normal). */
    public SwipeDecor setSwipeAnimFactor(float factor) {
        swipeAnimFactor = factor;
        return this;
    }

    public SwipeDecor setSwipeInMsgLayoutId(int layoutId) {
        swipeInMsgLayoutId = layoutId;
        return this;
    }

    public SwipeDecor setSwipeOutMsgLayoutId(int layoutId) {
        swipeOutMsgLayoutId = layoutId;
        return this;
    }

    public SwipeDecor setSwipeInMsgGravity(int gravity) {
        swipeInMsgGravity = gravity;
        return this;
    }

    public SwipeDecor setSwipeOutMsgGravity(int gravity) {
        swipeOutMsgGravity = gravity;
        return this;
    }
}
