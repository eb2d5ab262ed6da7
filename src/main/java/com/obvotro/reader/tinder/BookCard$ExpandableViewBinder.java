/*
 * Binds a BookCard into an expandable list row with the book_card layout. bindViews captures the
 * two text views, resolveView has the card fill them, and bindClick sends taps on card_view to the
 * card's click handler. bindToggle makes the whole row switch between expanded and collapsed on
 * each tap, using isExpanded() to choose. The expand, collapse, position and long-click hooks are
 * empty.
 */
package com.obvotro.reader.tinder;

import android.widget.TextView;

import com.mindorks.placeholderview.ExpandableViewBinder;
import com.mindorks.placeholderview.annotations.Keep;
import com.obvotro.reader.R;

@Keep
public class BookCard$ExpandableViewBinder extends ExpandableViewBinder<BookCard, android.view.View>
{
    public BookCard$ExpandableViewBinder(BookCard book)
    {
        super(book, R.layout.book_card, false, false, false);
    }

    @Override
    protected void bindParentPosition(int position)
    {

    }

    @Override
    protected void bindChildPosition(int position)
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
    protected void bindViews(BookCard book, android.view.View view)
    {

        book.tvContent = (TextView) view.findViewById(R.id.tv_content);
        book.tvChapterName = (TextView) view.findViewById(R.id.tv_chapter_name);
    }

    @Override
    protected void bindClick(final BookCard resolver, android.view.View view)
    {
        // This listener sits on the card_view child, while bindToggle puts its own listener on the
        // row view it is given.
        view.findViewById(R.id.card_view).setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(android.view.View view)
            {
                resolver.onClick();
            }
        });
    }

    @Override
    protected void bindLongClick(BookCard book, android.view.View view)
    {

    }

    @Override
    protected void bindExpand(BookCard book)
    {

    }

    @Override
    protected void bindCollapse(BookCard book)
    {

    }

    @Override
    protected void bindToggle(BookCard book, android.view.View view)
    {
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(android.view.View view)
            {
                // Each tap flips the state: an expanded row collapses and any other row expands,
                // so two taps bring it back to where it started.
                if (isExpanded()) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
    }

    @Deprecated
    @Override
    protected void bindAnimation(int animationIn, int animationOut, android.view.View view)
    {

    }

    @Deprecated
    @Override
    protected void unbind()
    {

    }
}
