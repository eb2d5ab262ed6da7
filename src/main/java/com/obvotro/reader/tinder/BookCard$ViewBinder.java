/*
 * Binds a BookCard to a plain, non-swiping placeholder view with the book_card layout. bindViews
 * stores the card's two text views, resolveView has the card fill them, and bindClick forwards
 * taps on card_view to the card. unbind clears those links again, and the position and long-click
 * hooks are empty.
 */
package com.obvotro.reader.tinder;

import android.widget.TextView;

import com.mindorks.placeholderview.ViewBinder;
import com.mindorks.placeholderview.annotations.Keep;
import com.obvotro.reader.R;

@Keep
public class BookCard$ViewBinder extends ViewBinder<BookCard, android.view.View>
{
    public BookCard$ViewBinder(BookCard book)
    {
        super(book, R.layout.book_card, false);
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
        // Clears only while a resolver is attached and isNullable() is true. This drops the card's
        // container and text-view references and the binder's own resolvers.
        if (resolver != null && nullable) {
            resolver.mSwipeView = null;
            resolver.tvContent = null;
            resolver.tvChapterName = null;
            setResolver(null);
            setAnimationResolver(null);
        }
    }

    @Override
    protected void bindViews(BookCard book, android.view.View view)
    {

        book.tvContent = (TextView) view.findViewById(R.id.tv_content);
        book.tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
    }

    @Override
    protected void bindClick(final BookCard resolver, android.view.View view)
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
    protected void bindViewPosition(BookCard book, int position)
    {

    }

    @Override
    protected void bindLongClick(BookCard book, android.view.View view)
    {

    }
}
