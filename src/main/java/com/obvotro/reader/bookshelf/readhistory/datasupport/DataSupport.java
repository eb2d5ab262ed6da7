/*
 * Stores reading progress in the local LitePal database as BookCollection rows and ReaderHistory
 * rows. The save methods build a new row from a book's details plus the current chapter, page and
 * character position, then insert it with save(). The save methods never look up an existing row
 * first. The update methods change only the position columns, the chapter count and the user
 * timestamp, in every existing row whose book id matches. One shared instance comes from
 * getInstance(), and every public method is synchronized on it, so writes made through it run one
 * at a time.
 */
package com.obvotro.reader.bookshelf.readhistory.datasupport;

import android.content.ContentValues;

import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.utils.log.DLog;

import org.litepal.LitePal;

public class DataSupport {

    private final static String TAG = "DataSupport";
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static DataSupport ourInstance;

    /**
     * Checks for the instance once without locking, then again inside the class lock. Two threads
     * that both see null on the first check therefore do not each create an instance.
     */
    public static DataSupport getInstance() {
        if (ourInstance == null){
            synchronized (DataSupport.class){
                if (ourInstance == null){
                    ourInstance = new DataSupport();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private DataSupport() {
    }

    /**
     * 保存收藏
     */
    public synchronized void saveCollection(BookDetailBean book,
                                            String chapterName,
                                            String chapterId,
                                            int chapterIndex,
                                            int pageIndex,
                                            int charIndex){
        // Copies the book detail's catalogue fields into a new BookCollection, stamps the user
        // time, records the given position and inserts the row. The boolean from save() is not
        // passed back to the caller.
        BookCollection collection = new BookCollection();
        collection.setAuthor(book.getAuthorName());
        // The id is stored as text, the same form that updateCollection later compares against the
        // bookid column.
        collection.setBookId(String.valueOf(book.getId()));
        collection.setCategoryName(book.getCategoryName());
        collection.setCreateTime(book.getCreateTime());
        collection.setDescription(book.getNovelDescription());
        collection.setKeywords(book.getKeywords());
        collection.setName(book.getNovelName());
        collection.setParentCategoryName(book.getParentCategoryName());
        collection.setPicUrl(book.getCoverUrl());
        collection.setSerialStatus(book.getSerialStatus());
        collection.setTotalWord(book.getTotalWord());
        collection.setUpdateTime(book.getUpdateTime());
        collection.setShareUrl(book.getShareUrl());
        collection.setChapterSum(book.getChapterNum());
        // New collection rows are always marked not free, whatever the book detail says.
        collection.setFreeStatus(false);

        //书籍收藏/浏览 的时候设置用户自己的刷新时间
        collection.setUserUpdateTime(System.currentTimeMillis());
        // Position values are stored exactly as given, with no range or null checks.
        collection.setHistoryChapterName(chapterName);
        collection.setHistoryChapterId(chapterId);
        collection.setChapterIndex(chapterIndex);
        collection.setPageIndex(pageIndex);
        collection.setCharIndex(charIndex);

        // The object has never been saved, so LitePal inserts a new row.
        collection.save();
    }

    /**
     * 保存浏览记录
     */
    public synchronized ReaderHistory saveReadHistory(BookDetailBean book,
                                         String chapterName,
                                         String chapterId,
                                         int chapterIndex,
                                         int pageIndex,
                                         int charIndex){
        // Builds a ReaderHistory the same way saveCollection builds a collection row. It also
        // copies zsBookId and the latest chapter name and clears the deleted flag.
        ReaderHistory collection = new ReaderHistory();
        collection.setAuthor(book.getAuthorName());
        collection.setBookId(String.valueOf(book.getId()));
        collection.setCategoryName(book.getCategoryName());
        collection.setCreateTime(book.getCreateTime());
        collection.setDescription(book.getNovelDescription());
        collection.setKeywords(book.getKeywords());
        collection.setName(book.getNovelName());
        collection.setParentCategoryName(book.getParentCategoryName());
        collection.setPicUrl(book.getCoverUrl());
        collection.setSerialStatus(book.getSerialStatus());
        collection.setTotalWord(book.getTotalWord());
        collection.setUpdateTime(book.getUpdateTime());
        collection.setShareUrl(book.getShareUrl());
        collection.setChapterSum(book.getChapterNum());
        // Explicitly false, which matches the 0 that updateHistory writes to isDeleted.
        collection.setDeleted(false);

        //书籍收藏/浏览 的时候设置用户自己的刷新时间
        collection.setUserUpdateTime(System.currentTimeMillis());
        collection.setHistoryChapterId(chapterId);
        collection.setHistoryChapterName(chapterName);
        collection.setChapterIndex(chapterIndex);
        collection.setPageIndex(pageIndex);
        collection.setCharIndex(charIndex);
        collection.setZsBookId(book.getZsBookId());
        // The detail's update chapter name becomes lastChapterName, whereas the BookCollection
        // overload copies lastChapterName directly.
        collection.setLastChapterName(book.getUpdateChapterName());


        // Returns the inserted object only when save() reports success, and null otherwise.
        if (collection.save()) {
            return collection;
        }
        return null;
    }

    public synchronized ReaderHistory saveReadHistory(BookCollection book,
                                         String chapterName,
                                         String chapterId,
                                         int chapterIndex,
                                         int pageIndex,
                                         int charIndex) {
        // Same mapping as the BookDetailBean overload, but the values come from a BookCollection,
        // whose getters differ in name (getAuthor, getPicUrl, getChapterSum) yet fill the same
        // ReaderHistory fields.
        ReaderHistory collection = new ReaderHistory();
        collection.setAuthor(book.getAuthor());
        // bookId is already a String here. String.valueOf turns a null id into the text "null"
        // instead of passing null on.
        collection.setBookId(String.valueOf(book.getBookId()));
        collection.setCategoryName(book.getCategoryName());
        collection.setCreateTime(book.getCreateTime());
        collection.setDescription(book.getDescription());
        collection.setKeywords(book.getKeywords());
        collection.setName(book.getName());
        collection.setParentCategoryName(book.getParentCategoryName());
        collection.setPicUrl(book.getPicUrl());
        collection.setSerialStatus(book.getSerialStatus());
        collection.setTotalWord(book.getTotalWord());
        collection.setUpdateTime(book.getUpdateTime());
        collection.setShareUrl(book.getShareUrl());
        collection.setChapterSum(book.getChapterSum());
        collection.setDeleted(false);

        //书籍收藏/浏览 的时候设置用户自己的刷新时间
        collection.setUserUpdateTime(System.currentTimeMillis());
        collection.setHistoryChapterId(chapterId);
        collection.setHistoryChapterName(chapterName);
        collection.setChapterIndex(chapterIndex);
        collection.setPageIndex(pageIndex);
        collection.setCharIndex(charIndex);
        collection.setZsBookId(book.getZsBookId());
        collection.setLastChapterName(book.getLastChapterName());


        if (collection.save()) {
            return collection;
        }
        return null;
    }

    /**
     * 更新收藏
     */
    public synchronized void updateCollection(BookCollection book,
                                              String chapterName,
                                              String chapterId,
                                              int chapterIndex,
                                              int pageIndex,
                                              int charIndex){
        // Only the columns to change are put here, so the stored row's catalogue fields stay as
        // they are. The keys name columns, and SQLite matches column names regardless of case.
        ContentValues values = new ContentValues();
        // The chapter count comes from the passed book rather than from a parameter, so a
        // refreshed count on that object is written too.
        values.put("chaptersum", book.getChapterSum());
        values.put("historychaptername", chapterName);
        values.put("chapterindex", chapterIndex);
        values.put("pageindex", pageIndex);
        values.put("charindex", charIndex);
        values.put("historychapterid",chapterId);
        // Every update moves the user timestamp to the current time in milliseconds.
        values.put("userupdatetime", System.currentTimeMillis());
        DLog.d("readProgress","bookId:" + book.getBookId()
                +" name:"+chapterName +" ,chapterIndex:" + chapterIndex + " ,pageIndex:" + pageIndex);
        // Updates every collection row whose bookid equals the book's id, whether that is several
        // rows or none. i is the number of rows changed and is only logged; if nothing matches, i
        // is 0 and nothing is written.
        int i = LitePal.updateAll(BookCollection.class, values, "bookid = ?", book.getBookId());
        DLog.d("updateCollection","updated : " + i);
    }

    /**
     * 更新浏览历史
     */
    public synchronized void updateHistory(ReaderHistory book,
                                              String chapterName,
                                              String chapterId,
                                              int chapterIndex,
                                              int pageIndex,
                                              int charIndex){
        // Uses the same columns as updateCollection plus isDeleted set to 0, so a progress update
        // also clears the deleted flag of a history row.
        ContentValues values = new ContentValues();
        values.put("chaptersum", book.getChapterSum());
        values.put("historychaptername", chapterName);
        values.put("chapterindex", chapterIndex);
        values.put("pageindex", pageIndex);
        values.put("charindex", charIndex);
        values.put("historychapterid",chapterId);
        values.put("userupdatetime", System.currentTimeMillis());
        values.put("isDeleted", 0);
        DLog.d("readProgress","name:"+chapterName +" ,chapterIndex:" + chapterIndex + " ,pageIndex:" + pageIndex);
        // Every history row with this bookId gets the same position. The row count returned by
        // updateAll is discarded.
        LitePal.updateAll(ReaderHistory.class,values,"bookId = ?",book.getBookId());

    }


}
