/*
 * Reuses the plain BookCard binding from BookCard$ViewBinder unchanged and adds the load-more
 * callback interface, whose bindLoadMore hook is empty here.
 */
package com.obvotro.reader.tinder;

import com.mindorks.placeholderview.LoadMoreCallbackBinder;
import com.mindorks.placeholderview.annotations.Keep;

@Keep
public class BookCard$LoadMoreViewBinder extends BookCard$ViewBinder implements LoadMoreCallbackBinder<BookCard>
{
    public BookCard$LoadMoreViewBinder(BookCard bookCard)
    {
        super(bookCard);
    }

    @Override
    public void bindLoadMore(BookCard book)
    {

    }
}
