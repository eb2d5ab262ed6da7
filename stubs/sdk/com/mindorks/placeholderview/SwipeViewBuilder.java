// Stand-in for placeholderview (com.mindorks.placeholderview.SwipeViewBuilder): sets up a
// SwipePlaceHolderView: how many cards show, how far a card must be dragged to leave, undo, decor.
package com.mindorks.placeholderview;

public class SwipeViewBuilder {
    private final SwipePlaceHolderView mView;

    SwipeViewBuilder(SwipePlaceHolderView view) {
        mView = view;
    }

    public SwipeViewBuilder setDisplayViewCount(int count) {
        mView.mDisplayViewCount = count;
        return this;
    }

    /** A card leaves when dragged sideways past its width divided by this factor. */
    public SwipeViewBuilder setWidthSwipeDistFactor(float factor) {
        mView.mWidthSwipeDistFactor = factor;
        return this;
    }

    /** A card leaves when dragged up or down past its height divided by this factor. */
    public SwipeViewBuilder setHeightSwipeDistFactor(float factor) {
        mView.mHeightSwipeDistFactor = factor;
        return this;
    }

    public SwipeViewBuilder setIsUndoEnabled(boolean undoEnabled) {
        mView.mUndoEnabled = undoEnabled;
        return this;
    }

    public SwipeViewBuilder setSwipeDecor(SwipeDecor decor) {
        mView.mDecor = decor;
        return this;
    }
}
