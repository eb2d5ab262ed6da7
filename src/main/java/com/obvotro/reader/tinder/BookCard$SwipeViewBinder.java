/*
 * Binds a BookCard to a swipe card stack with the book_card layout. bindViews stores the card's
 * two text views, resolveView then has the card decrypt and show its text, and bindClick forwards
 * taps on card_view to the card. bindSwipeIn and bindSwipeOut pass a finished swipe to the card,
 * which reports it to its listener as a right or left swipe. The three state hooks only reach
 * logging on the card, and unbind removes the links that binding created.
 */
package com.obvotro.reader.tinder;

import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.mindorks.placeholderview.annotations.Keep;
import com.obvotro.reader.R;

@Keep
public class BookCard$SwipeViewBinder extends SwipeViewBinder<BookCard, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor>
{
    public BookCard$SwipeViewBinder(BookCard book)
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
    protected void resolveView(BookCard book)
    {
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
        // Nothing is cleared unless a resolver is still attached and isNullable() is true. When
        // both hold, the card loses its container and text views and the binder loses its resolver
        // and animation resolver.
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
        // With no card argument, these hooks go through getResolver(), so they need the resolver
        // that unbind may clear.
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
