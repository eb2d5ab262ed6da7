// Stand-in for placeholderview (com.mindorks.placeholderview.SwipeViewBinder): a card binder of a
// SwipePlaceHolderView, told of the card becoming the head of the stack and of its swipes.
package com.mindorks.placeholderview;

public abstract class SwipeViewBinder<T, V extends SwipePlaceHolderView.FrameView,
        P extends SwipePlaceHolderView.SwipeOption, Q extends SwipeDecor> extends ViewBinder<T, V> {

    protected SwipeViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    protected abstract void bindSwipeView(V view);

    protected abstract void bindSwipeHead(T resolver);

    protected abstract void bindSwipeIn(T resolver);

    protected abstract void bindSwipeOut(T resolver);

    protected abstract void bindSwipeInState();

    protected abstract void bindSwipeOutState();

    protected abstract void bindSwipeCancelState();
}
