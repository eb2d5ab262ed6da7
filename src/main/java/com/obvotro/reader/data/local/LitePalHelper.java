/*
 * Stores shelf books (BookCollection) and reading history (ReaderHistory) in the local LitePal
 * database, matched by bookId, and reads them back. Shelf writes find the row by bookId, update it
 * or create it, and stamp userUpdateTime with the current clock, so loadShelfBooks lists the book
 * written last first. History writes take the server's read time instead and upsert by bookId.
 * logicallyDeleteReadHistory only flags rows; the list query hides flagged rows and the
 * single-book query does not. Only deleteBook, clearBooks, saveShelfBookBooks and saveReadRecord
 * are synchronized, and they share the class lock.
 */
package com.obvotro.reader.data.local;

import com.obvotro.reader.api.entry.LargessBook;
import com.obvotro.reader.bookshelf.readhistory.datasupport.BookCollection;
import com.obvotro.reader.bookshelf.readhistory.datasupport.ReaderHistory;
import com.obvotro.reader.data.bookshelf.model.BookShelfBook;
import com.obvotro.reader.data.bookshelf.model.ReadRecord;
import com.obvotro.reader.utils.DateUtil;
import com.obvotro.reader.utils.log.DLog;

import java.util.List;

import org.litepal.LitePal;

public class LitePalHelper {
    private static LitePalHelper sInstance;
    /**
     * Log tag used when onlineShelfBkToCollectionBk finds no stored row for a book.
     */
    private static final String TAG = "LitePalHelper-App";

    /**
     * 取本地保存的书架书籍列表
     */
    public static List<BookCollection> loadShelfBooks() {
        // Returns every stored shelf row with no filter, so a book just written by
        // saveLargessBooks or onlineShelfBkToCollectionBk, which stamp System.currentTimeMillis(),
        // comes first.
        List<BookCollection> bookCollections;

        //按照用户更新时间降序
        bookCollections = LitePal.order("userUpdateTime desc").find(BookCollection.class);
        return bookCollections;
    }

    /**
     * 删除一本书
     */
    public static synchronized void deleteBook(BookCollection book) {
        // Only the book's id is read: every row with that bookId is removed, duplicates included,
        // and an id with no row deletes nothing.
        LitePal.deleteAll(BookCollection.class, "bookId = ?", book.getBookId());
    }

    /**
     * 删除所有
     */
    public static synchronized int clearBooks() {
        // Deletes all shelf rows and returns LitePal's count of deleted rows, 0 when the shelf was
        // already empty.
        return LitePal.deleteAll(BookCollection.class);
    }

    /**
     * 取得未删除的书籍阅读记录
     */
    public static List<ReaderHistory> loadReadHistory() {
        // Rows flagged by logicallyDeleteReadHistory are filtered out here; saveReadRecord clears
        // the flag again for any book it writes.
        List<ReaderHistory> bookReadHistory;

        //按照用户更新时间降序
        bookReadHistory = LitePal.order("userUpdateTime desc").where("isDeleted = 0").find(ReaderHistory.class);
        return bookReadHistory;
    }

    /**
     * 取得某本书的阅读记录
     */
    public static ReaderHistory loadReadHistory(String bookId) {
        // No isDeleted filter here, so a logically deleted record is still returned; the result is
        // null when no row matches.
        ReaderHistory history = LitePal.where("bookId = ?", bookId)
                .findFirst(ReaderHistory.class);
        return history;
    }

    /**
     * 保存赠送的书籍到本地
     */
    public static void saveLargessBooks(List<LargessBook> books) {
        // Each book is upserted by bookId, and both branches write the same values. The chapter
        // count is forced to 0 for these books. Columns this method never sets keep their stored
        // values on the update branch and their defaults on the insert branch. An empty list
        // writes nothing, and a null list throws NullPointerException at the loop.
        for (LargessBook book : books) {
            BookCollection bookCollection = LitePal.where("bookId = ?", book.getBookId()).findFirst(BookCollection.class);
            // Found row: the loaded object is overwritten, and save() on a row loaded from the
            // table writes back to that row instead of inserting.
            if (bookCollection != null) {
                bookCollection.setAuthor(book.getAuthorName());
                bookCollection.setBookId(book.getBookId());
                bookCollection.setName(book.getBookName());
                bookCollection.setPicUrl(book.getBookPic());
                bookCollection.setSerialStatus(book.getWhetherUpdate());
                bookCollection.setReadStatus(book.getReadStatus());
                bookCollection.setHistoryChapterName(book.getReadStatus());
                bookCollection.setChapterSum(0);
                bookCollection.setWhetherUpdate(book.getWhetherUpdate());
                // The current clock makes this book the newest entry in loadShelfBooks.
                bookCollection.setUserUpdateTime(System.currentTimeMillis());
                // 是否免费
                if (book.getFreeStatus() == 0) {
                    bookCollection.setFreeStatus(true);
                } else {
                    bookCollection.setFreeStatus(false);
                }

                bookCollection.save();
            } else {
                // No row yet: a new BookCollection is built with the same values and save()
                // inserts it.
                bookCollection = new BookCollection();
                bookCollection.setAuthor(book.getAuthorName());
                bookCollection.setBookId(book.getBookId());
                bookCollection.setName(book.getBookName());
                bookCollection.setPicUrl(book.getBookPic());
                bookCollection.setSerialStatus(book.getWhetherUpdate());
                bookCollection.setReadStatus(book.getReadStatus());
                bookCollection.setChapterSum(0);
                bookCollection.setHistoryChapterName(book.getReadStatus());
                // 是否免费
                if (book.getFreeStatus() == 0) {
                    bookCollection.setFreeStatus(true);
                } else {
                    bookCollection.setFreeStatus(false);
                }
                bookCollection.setWhetherUpdate(book.getWhetherUpdate());
                bookCollection.setUserUpdateTime(System.currentTimeMillis());
                bookCollection.save();
            }
        }
    }

    /**
     * 将从online得到的书籍收藏列表存到本地
     */
    public static synchronized void saveShelfBookBooks(List<BookShelfBook> books) {
        // Each book goes through onlineShelfBkToCollectionBk in list order, and its returned row
        // is not needed here. Holding the class lock across the loop keeps the other synchronized
        // writers out until the whole list is saved.
        for (BookShelfBook book : books) {
            onlineShelfBkToCollectionBk(book);
        }
    }

    /**
     * 将线上书架的书籍数据转为BookCollection并保存到本地
     */
    public static BookCollection onlineShelfBkToCollectionBk(BookShelfBook book) {
        // Same find-or-create by bookId as saveLargessBooks, but this path also copies the
        // server's chapter count, position and latest chapter. It returns the saved object so a
        // caller can use it right away.
        BookCollection bookCollection = LitePal.where("bookId = ?", book.getBookId()).findFirst(BookCollection.class);
        if (bookCollection == null) {
            // A missing row is logged at error level but is not treated as a failure: a new object
            // is created and saving continues.
            DLog.e(TAG, book.getBookId() + "collection is null\n ");
            bookCollection = new BookCollection();
        }

        bookCollection.setAuthor(book.getAuthorName());
        bookCollection.setBookId(book.getBookId());
        bookCollection.setName(book.getBookName());
        bookCollection.setPicUrl(book.getBookPic());

        bookCollection.setSerialStatus(book.getWhetherUpdate());
        bookCollection.setReadStatus(book.getReadStatus());
        // Same mapping as saveLargessBooks: freeStatus 0 is stored as true, and anything else as
        // false.
        if (book.getFreeStatus() == 0) {
            bookCollection.setFreeStatus(true);
        } else {
            bookCollection.setFreeStatus(false);
        }
        bookCollection.setChapterSum(book.getChapterNum());
        bookCollection.setHistoryChapterName(book.getReadStatus());
        bookCollection.setWhetherUpdate(book.getWhetherUpdate());
        bookCollection.setUserUpdateTime(System.currentTimeMillis());

        bookCollection.setZsBookId(book.getZsBookId());
        bookCollection.setChapterIndex(book.getChapterIndex());
        // The server's lastUpdateTime passes through DateUtil.formatDateToLong before it is stored
        // as a long in updateTime.
        bookCollection.setUpdateTime(DateUtil.formatDateToLong(book.getLastUpdateTime()));
        bookCollection.setLastChapterName(book.getLastChapterName());
        bookCollection.setHistoryChapterId(book.getChapterId());

        // save() inserts the new object or updates the loaded one, so a second call for the same
        // book finds and updates the row written by the first.
        bookCollection.save();
        return bookCollection;
    }

    /**
     * 保存历史阅读数据
     */
    public static synchronized void saveReadRecord(List<ReadRecord.ReadRecordBean> readRecordBeans) {
        // A fresh ReaderHistory is built for every record; only the fields set below get values
        // before the upsert.
        for (ReadRecord.ReadRecordBean bean : readRecordBeans) {
            ReaderHistory readerHistory = new ReaderHistory();
            readerHistory.setBookId(bean.getNovelId());
            readerHistory.setPicUrl(bean.getCoverUrl());
            readerHistory.setName(bean.getNovelName());
            readerHistory.setHistoryChapterId(bean.getChapterId());
            readerHistory.setHistoryChapterName(bean.getChapterName());
            // History order follows the server's read time (sent in seconds), not the local clock.
            readerHistory.setUserUpdateTime(bean.getReadTimeMs() * 1000L);
            readerHistory.setChapterIndex(bean.getChapterIndex());
            readerHistory.setChapterSum(bean.getChapterNum());
            readerHistory.setLastChapterName(bean.getLastChapterName());
            readerHistory.setZsBookId(bean.getZsBookId());
            readerHistory.setDeleted(false);
            // saveOrUpdate updates the rows whose bookId matches, or inserts one if none does. The
            // setDeleted(false) above un-hides a book that logicallyDeleteReadHistory had flagged.
            readerHistory.saveOrUpdate("bookId = ?", bean.getNovelId());
        }
    }

    /**
     * Flags every history row as deleted and saves each one separately, so the rows stay in the
     * table. loadReadHistory() stops listing them, loadReadHistory(bookId) still finds them, and
     * saveReadRecord can revive them. An empty table does nothing.
     */
    public static void logicallyDeleteReadHistory() {
        List<ReaderHistory> all = LitePal.findAll(ReaderHistory.class);
        for (ReaderHistory history : all) {
            history.setDeleted(true);
            history.save();
        }
    }
}
