/*
 * Contract for local bookshelf storage: saving one or many shelf books, checking whether a book id
 * is collected, listing and deleting books, and keeping a separate queue of book ids marked for
 * deletion that can be added to, listed, removed singly or cleared.
 */
package com.obvotro.reader.data.local.db;

import com.obvotro.reader.data.bookshelf.entity.PendingDeleteBook;
import com.obvotro.reader.data.bookshelf.model.BookShelfBook;

import java.util.List;

public interface DbHelper {
    void saveToBookshelf(BookShelfBook bookshelfBook);
    void saveToBookshelf(List<BookShelfBook> list);
    boolean checkIsBookCollected(String bookId);
    List<BookShelfBook> findBookshelfBook();
    boolean deleteMultipleBook(List<String> bookIds);
    boolean deleteSingleBook(String bookId);
    void clearPendingDeleteBook();
    void addToPendingDeleteList(String bookId);
    List<PendingDeleteBook> findPendingDeleteBook();
    void deletePendingDeleteBook(String bookId);
}
