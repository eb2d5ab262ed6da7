/*
 * Lazily creates one shared repository on the first getInstance call; it holds no state and offers
 * no operations yet.
 */
package com.obvotro.reader.data.bookdetail;

public class BookDetailRepository {

    private static BookDetailRepository sInstance;
    
    public static BookDetailRepository getInstance() {
        if (sInstance == null) {
            sInstance = new BookDetailRepository();
        }
        return sInstance;
    }
    
}
