// Stand-in for placeholderview (com.mindorks.placeholderview.SwipePlaceHolderView): a stack of
// swipeable cards. addView(card) finds the card's binder class by the name
// <card class>$SwipeViewBinder and binds the card's layout through it. The head card can be
// dragged (or swiped by doSwipe): right is a swipe in, left a swipe out; a card dragged past its
// width (height) divided by the dist factor leaves the stack, otherwise it springs back. After a
// card has left, the item-removed listeners get the number of cards left; undoLastSwipe puts the
// last card that left back on top.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.util.ArrayList;
import java.util.List;

public class SwipePlaceHolderView extends FrameLayout {
    private static final int ANIM_TIME = 300;
    private static final float MAX_ANGLE = 15f;
    private static final int STATE_NONE = 0, STATE_IN = 1, STATE_OUT = 2;

    int mDisplayViewCount = 20;
    float mWidthSwipeDistFactor = 3f;
    float mHeightSwipeDistFactor = 3f;
    boolean mUndoEnabled;
    SwipeDecor mDecor = new SwipeDecor();

    private final List<Card> mCards = new ArrayList<>();
    private final List<ItemRemovedListener> mRemovedListeners = new ArrayList<>();
    private Object mLastRemoved;
    private int mDragState = STATE_NONE;

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeViewBuilder getBuilder() {
        return new SwipeViewBuilder(this);
    }

    public SwipePlaceHolderView addItemRemoveListener(ItemRemovedListener listener) {
        mRemovedListeners.add(listener);
        return this;
    }

    public SwipePlaceHolderView addView(Object resolver) {
        mCards.add(new Card(resolver));
        layoutStack();
        return this;
    }

    public void doSwipe(boolean isSwipeIn) {
        if (!mCards.isEmpty()) {
            swipeHead(mCards.get(0), isSwipeIn);
        }
    }

    public void undoLastSwipe() {
        if (mUndoEnabled && mLastRemoved != null) {
            mCards.add(0, new Card(mLastRemoved));
            mLastRemoved = null;
            layoutStack();
        }
    }

    /** Binds the cards that come into view, drops the ones pushed out of it, and stacks them. */
    private void layoutStack() {
        int shown = Math.min(mCards.size(), mDisplayViewCount);
        for (int i = 0; i < mCards.size(); i++) {
            Card card = mCards.get(i);
            if (i < shown) {
                if (card.frame == null) {
                    bindCard(card, i);
                }
                if (!card.leaving) {
                    float scale = 1f - i * mDecor.relativeScale;
                    card.frame.setScaleX(scale);
                    card.frame.setScaleY(scale);
                    card.frame.setTranslationY(i * mDecor.relativeScale
                            * (mDecor.viewHeight > 0 ? mDecor.viewHeight : getHeight()));
                }
            } else if (card.frame != null) {
                removeView(card.frame);
                card.frame = null;
                card.head = false;
                card.binder.recycleView();
            }
        }
        for (int i = shown - 1; i >= 0; i--) {
            mCards.get(i).frame.bringToFront();
        }
        if (shown > 0 && !mCards.get(0).head) {
            Card head = mCards.get(0);
            head.head = true;
            head.binder.bindClick(head.resolver, head.frame);
            head.binder.bindLongClick(head.resolver, head.frame);
            head.binder.bindSwipeHead(head.resolver);
        }
    }

    private void bindCard(Card card, int position) {
        FrameView frame = new FrameView(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(card.binder.getLayoutId(), frame, true);
        card.inMsg = addMsg(inflater, frame, mDecor.swipeInMsgLayoutId, mDecor.swipeInMsgGravity);
        card.outMsg = addMsg(inflater, frame, mDecor.swipeOutMsgLayoutId, mDecor.swipeOutMsgGravity);
        card.frame = frame;
        card.binder.bindSwipeView(frame);
        card.binder.bindViews(card.resolver, frame);
        card.binder.bindViewPosition(card.resolver, position);
        card.binder.resolveView(card.resolver);
        LayoutParams params = new LayoutParams(
                mDecor.viewWidth > 0 ? mDecor.viewWidth : LayoutParams.MATCH_PARENT,
                mDecor.viewHeight > 0 ? mDecor.viewHeight : LayoutParams.MATCH_PARENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = mDecor.paddingTop;
        addView(frame, params);
    }

    private static View addMsg(LayoutInflater inflater, FrameView frame, int layoutId, int gravity) {
        if (layoutId == 0) {
            return null;
        }
        View msg = inflater.inflate(layoutId, frame, false);
        frame.addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        msg.setVisibility(GONE);
        return msg;
    }

    private void showMsg(Card card, int state) {
        if (card.inMsg != null) card.inMsg.setVisibility(state == STATE_IN ? VISIBLE : GONE);
        if (card.outMsg != null) card.outMsg.setVisibility(state == STATE_OUT ? VISIBLE : GONE);
    }

    private Card headOf(FrameView frame) {
        Card head = mCards.isEmpty() ? null : mCards.get(0);
        return head != null && head.frame == frame && !head.leaving ? head : null;
    }

    private boolean isThrow(FrameView frame, float dx, float dy) {
        return Math.abs(dx) > frame.getWidth() / mWidthSwipeDistFactor
                || Math.abs(dy) > frame.getHeight() / mHeightSwipeDistFactor;
    }

    private void onDrag(Card card, float dx, float dy) {
        card.frame.setTranslationX(dx);
        card.frame.setTranslationY(dy);
        card.frame.setRotation(getWidth() > 0 ? MAX_ANGLE * dx / getWidth() : 0);
        int state = !isThrow(card.frame, dx, dy) ? STATE_NONE : dx >= 0 ? STATE_IN : STATE_OUT;
        if (state != mDragState) {
            mDragState = state;
            showMsg(card, state);
            if (state == STATE_IN) {
                card.binder.bindSwipeInState();
            } else if (state == STATE_OUT) {
                card.binder.bindSwipeOutState();
            }
        }
    }

    private void onRelease(Card card, float dx, float dy) {
        mDragState = STATE_NONE;
        if (isThrow(card.frame, dx, dy)) {
            swipeHead(card, dx >= 0);
        } else {
            showMsg(card, STATE_NONE);
            card.binder.bindSwipeCancelState();
            card.frame.animate().translationX(0).translationY(0).rotation(0)
                    .setDuration((long) (ANIM_TIME * mDecor.swipeAnimFactor)).start();
        }
    }

    private void swipeHead(Card card, boolean isSwipeIn) {
        if (card.leaving || card.frame == null) {
            return;
        }
        card.leaving = true;
        if (isSwipeIn) {
            card.binder.bindSwipeIn(card.resolver);
        } else {
            card.binder.bindSwipeOut(card.resolver);
        }
        showMsg(card, isSwipeIn ? STATE_IN : STATE_OUT);
        float distance = getWidth() + card.frame.getWidth();
        card.frame.animate().translationX(isSwipeIn ? distance : -distance)
                .rotation(isSwipeIn ? MAX_ANGLE : -MAX_ANGLE)
                .setDuration((long) (ANIM_TIME * mDecor.swipeAnimFactor))
                .withEndAction(() -> removeCard(card)).start();
    }

    private void removeCard(Card card) {
        mCards.remove(card);
        removeView(card.frame);
        if (mUndoEnabled) {
            mLastRemoved = card.resolver;
        }
        card.binder.unbind();
        layoutStack();
        for (ItemRemovedListener listener : new ArrayList<>(mRemovedListeners)) {
            listener.onItemRemoved(mCards.size());
        }
    }

    /** One card: its resolver, its binder and, while shown, its view. */
    private static class Card {
        final Object resolver;
        final SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor> binder;
        FrameView frame;
        View inMsg;
        View outMsg;
        boolean head;
        boolean leaving;

        @SuppressWarnings("unchecked")
        Card(Object resolver) {
            this.resolver = resolver;
            try {
                Class<?> binderClass = Class.forName(resolver.getClass().getName() + "$SwipeViewBinder",
                        true, resolver.getClass().getClassLoader());
                binder = (SwipeViewBinder<Object, FrameView, SwipeOption, SwipeDecor>)
                        binderClass.getConstructor(resolver.getClass()).newInstance(resolver);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no SwipeViewBinder for " + resolver.getClass(), e);
            }
        }
    }

    /** The view of one card; the head card's view follows the finger. */
    public static class FrameView extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mDragging;

        FrameView(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private Card head() {
            return ((SwipePlaceHolderView) getParent()).headOf(this);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (head() == null) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.hypot(ev.getRawX() - mDownX, ev.getRawY() - mDownY) > mTouchSlop) {
                mDragging = true;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            Card card = head();
            if (card == null) {
                return false;
            }
            float dx = ev.getRawX() - mDownX;
            float dy = ev.getRawY() - mDownY;
            SwipePlaceHolderView stack = (SwipePlaceHolderView) getParent();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mDragging = true;
                    stack.onDrag(card, dx, dy);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        stack.onRelease(card, dx, dy);
                    }
                    break;
            }
            return true;
        }
    }

    /** Per-view swipe options of the library; the app names the type only. */
    public static class SwipeOption {
    }
}
