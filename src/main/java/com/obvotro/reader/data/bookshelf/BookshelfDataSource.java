/*
 * Contract for adding a book to the user's cloud shelf, with the server's wrapped reply delivered
 * as an RxJava Observable.
 */
package com.obvotro.reader.data.bookshelf;

import com.obvotro.reader.api.entry.AddShelfResultBean;
import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.CommonData;
import com.obvotro.reader.api.entry.Result;

import io.reactivex.Observable;

/**
 * Main entry point for accessing bookcase data.
 */
public interface BookshelfDataSource {

    /**
     * Implementations get the whole detail bean plus the user token and device strings.
     */
    Observable<Result<CommonData<AddShelfResultBean>>> addToBookShelf(BookDetailBean bookDetailBean, String userToken, String device);
    
    
}
