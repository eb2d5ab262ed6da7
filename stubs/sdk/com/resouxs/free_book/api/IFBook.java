// Stand-in for com.resouxs.free_book (api.IFBook): an outside chapter source: a book's chapter list
// and a chapter's text. Answers arrive on the main thread.
package com.resouxs.free_book.api;

import java.util.concurrent.CyclicBarrier;

public interface IFBook {
    /** A barrier the chapter-list request meets (after fetching, before answering). */
    void setBarrier(CyclicBarrier barrier);

    void getChapters(String bookId, String lastChapterName, ZsChapterCallback callback);

    void getContent(String link, ZsFBookCallback callback);
}
