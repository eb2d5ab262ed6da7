/*
 * Data source for the reading screen, shared through one instance that getInstance creates on
 * first use and returns on every later call. A BookService from Injection is taken when that
 * instance is built. The query methods take a book id and, for the chapter list, also a token and
 * a source string.
 */
package com.obvotro.reader.reading;

import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.api.entry.ChapterItemBean;
import com.obvotro.reader.api.service.BookService;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.Injection;

import io.reactivex.Observable;

import java.util.List;

public class ReadingRepository {
    private static ReadingRepository sInstance;
    /**
     * Fetched once per instance during field initialisation, before any method can use it.
     */
    private final BookService mBookService = Injection.provideBookService();

    public static ReadingRepository getInstance() {
        if (null == sInstance) {
            sInstance = new ReadingRepository();
        }
        return sInstance;
    }

    private Observable<List<ChapterItemBean>> getBookCatalogList(String bookId, String token, String from){

        return null;
    }

    public boolean checkIsInShelf(String bookId) {
        return false;
    }


    public Observable<List<ChapterItemBean>> getChapterList(String bookId, String token, String from){
        return null;
    }

    public List<ReaderHistory> getReadHistory(String bookId) {
        return null;
    }

    public BookDetailBean loadBookDetailBean(String bookId){
        return null;
    }
}
