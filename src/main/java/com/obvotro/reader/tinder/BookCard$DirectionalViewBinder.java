/*
 * Connects a BookCard to a card stack that tracks swipe direction, using the book_card layout.
 * bindViews stores the card's two text views, resolveView has the card fill them, and bindClick
 * sends taps on card_view to BookCard.onClick. bindSwipeIn and bindSwipeOut pass a finished swipe
 * to the card, which reports it to its listener as a right or left swipe. The state hooks reach
 * the card only through the stored resolver. unbind undoes the links made during binding, and the
 * direction, touch and position hooks do nothing.
 */
package com.obvotro.reader.tinder;

import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalView;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.annotations.Keep;
import com.obvotro.reader.R;

@Keep
public class BookCard$DirectionalViewBinder extends SwipeDirectionalViewBinder<BookCard, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor>
{
    public BookCard$DirectionalViewBinder(BookCard book)
    {
        super(book, R.layout.book_card, false);
    }

    @Override
    protected void bindSwipeView(SwipePlaceHolderView.FrameView view)
    {

    }

    @Override
    protected void bindSwipeHead(BookCard book)
    {

    }

    @Override
    protected void bindLongClick(BookCard book, SwipePlaceHolderView.FrameView view)
    {

    }

    @Override
    protected void bindViewPosition(BookCard book, int position)
    {

    }

    @Override
    protected void bindSwipeInDirectional(SwipeDirection direction)
    {

    }

    @Override
    protected void bindSwipeOutDirectional(SwipeDirection direction)
    {

    }

    @Override
    protected void bindSwipeTouch(float xProgress, float yProgress, float posX, float posY)
    {

    }

    @Override
    protected void bindSwipingDirection(SwipeDirection lastSwipeDirection)
    {

    }

    @Override
    protected void resolveView(BookCard book)
    {
        // onResolved writes into tvContent and tvChapterName, so bindViews must already have run
        // for this card.
        book.onResolved();
    }

    @Override
    protected void recycleView()
    {
        BookCard resolver = getResolver();
    }

    @Override
    protected void unbind()
    {
        BookCard resolver = getResolver();
        boolean nullable = isNullable();
        // Clearing happens only while a resolver is attached and isNullable() is true. It drops
        // the references in both directions between binder, card and views, including the binder's
        // animation resolver.
        if (resolver != null && nullable) {
            resolver.mSwipeView = null;
            resolver.tvContent = null;
            resolver.tvChapterName = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViews(BookCard book, SwipePlaceHolderView.FrameView view)
    {

        book.tvContent = (TextView) view.findViewById(R.id.tv_content);
        book.tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
    }

    @Override
    protected void bindClick(final BookCard resolver, SwipePlaceHolderView.FrameView view)
    {
        view.findViewById(R.id.card_view).setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(android.view.View view)
            {
                resolver.onClick();
            }
        });
    }

    @Override
    protected void bindSwipeIn(BookCard book)
    {
        book.onSwipeIn();
    }

    @Override
    protected void bindSwipeOut(BookCard book)
    {
        book.onSwipedOut();
    }

    @Override
    protected void bindSwipeInState()
    {
        // The state hooks take no card parameter, so they depend on the resolver still being
        // attached when they are called.
        getResolver().onSwipeInState();
    }

    @Override
    protected void bindSwipeOutState()
    {
        getResolver().onSwipeOutState();
    }

    @Override
    protected void bindSwipeCancelState()
    {
        getResolver().onSwipeCancelState();
    }
}
