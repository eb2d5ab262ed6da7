// Stand-in for placeholderview (com.mindorks.placeholderview.ViewBinder): binds one resolver
// object (a card) to the view inflated from its layout.
package com.mindorks.placeholderview;

import android.view.View;

public abstract class ViewBinder<T, V extends View> {
    private final int mLayoutId;
    private final boolean mNullable;
    private T mResolver;
    private AnimationResolver mAnimationResolver;

    protected ViewBinder(T resolver, int layoutId, boolean nullable) {
        mResolver = resolver;
        mLayoutId = layoutId;
        mNullable = nullable;
    }

    protected abstract void resolveView(T resolver);

    protected abstract void recycleView();

    protected abstract void unbind();

    protected abstract void bindViews(T resolver, V view);

    protected abstract void bindClick(T resolver, V view);

    protected abstract void bindViewPosition(T resolver, int position);

    protected abstract void bindLongClick(T resolver, V view);

    protected T getResolver() {
        return mResolver;
    }

    protected void setResolver(T resolver) {
        mResolver = resolver;
    }

    protected void setAnimationResolver(AnimationResolver animationResolver) {
        mAnimationResolver = animationResolver;
    }

    protected boolean isNullable() {
        return mNullable;
    }

    int getLayoutId() {
        return mLayoutId;
    }
}
