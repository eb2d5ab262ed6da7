/*
 * Stores and updates the reader's bookshelf entries (BookCollection) and reading history
 * (ReaderHistory) through LitePal, using one lazily created shared instance. Each save method
 * builds a new record by copying book metadata from a BookDetailBean or from an existing
 * BookCollection, adds the position passed in and the current time, then inserts it. The update
 * methods write only the position, chapterSum and time into every row with the same bookId. All
 * public methods are synchronized on the one instance, so saves and updates from different threads
 * run one after another.
 */
package com.obvotro.reader.historyandcollection.datasupport;

import android.content.ContentValues;

import com.obvotro.reader.api.entry.BookDetailBean;
import com.obvotro.reader.utils.log.DLog;

import org.litepal.LitePal;

public class DataSupport {

    /**
     * Null until the first getInstance call creates it.
     */
    private static DataSupport ourInstance;

    private static final String TAG = "DataSupport";

    /**
     * The outer null check skips locking once the instance exists. The check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static DataSupport getInstance() {
        if (null == ourInstance) {
            synchronized (DataSupport.class){
                if (null == ourInstance){
                    ourInstance = new DataSupport();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Private so that getInstance is the only way to get an object.
     */
    private DataSupport() {

    }

    /**
     * 保存收藏
     */
    public synchronized void saveCollection(BookDetailBean bookDetailBean,String name,String historyChapterId,int chapterIndex, int pageIndex, int charIndex) {
        // The save methods do no lookup of their own, so the caller must decide between saving a
        // new entry and updating an existing one.
        BookCollection bookCollection = new BookCollection();
        bookCollection.setAuthor(bookDetailBean.getAuthorName());
        // A numeric id such as 1024 becomes "1024", the same text form that updateCollection later
        // matches with "bookId = ?".
        bookCollection.setBookId(String.valueOf(bookDetailBean.getId()));
        bookCollection.setCategoryName(bookDetailBean.getCategoryName());
        bookCollection.setCreateTime(bookDetailBean.getCreateTime());
        bookCollection.setDescription(bookDetailBean.getNovelDescription());
        bookCollection.setKeywords(bookDetailBean.getKeywords());
        bookCollection.setName(bookDetailBean.getNovelName());
        bookCollection.setParentCategoryName(bookDetailBean.getParentCategoryName());
        bookCollection.setPicUrl(bookDetailBean.getCoverUrl());
        bookCollection.setSerialStatus(bookDetailBean.getSerialStatus());
        bookCollection.setTotalWord(bookDetailBean.getTotalWord());
        bookCollection.setUpdateTime(bookDetailBean.getUpdateTime());
        bookCollection.setShareUrl(bookDetailBean.getShareUrl());
        bookCollection.setChapterSum(bookDetailBean.getChapterNum());
        bookCollection.setUserUpdateTime(System.currentTimeMillis());
        bookCollection.setHistoryChapterName(name);
        bookCollection.setHistoryChapterId(historyChapterId);
        bookCollection.setChapterIndex(chapterIndex);
        bookCollection.setPageIndex(pageIndex);
        bookCollection.setCharIndex(charIndex);
        // LitePal's save returns false when the insert fails. Here that result is only logged, and
        // the caller gets nothing back either way.
        boolean collectionFlag = bookCollection.save();
        DLog.d("guolong::", "add bookshelf success?" + collectionFlag);
    }

    /**
     * 保存阅读历史
     */
    public synchronized ReaderHistory saveReadHistory(BookDetailBean bookDetailBean, String name,String mHistoryChapterId, int chapterIndex, int pageIndex, int charIndex) {
        // Returns the saved record, or null when save reports failure, so callers must check for
        // null before using the result.
        ReaderHistory readerHistory = new ReaderHistory();
        readerHistory.setAuthor(bookDetailBean.getAuthorName());
        readerHistory.setBookId(String.valueOf(bookDetailBean.getId()));
        readerHistory.setCategoryName(bookDetailBean.getCategoryName());
        readerHistory.setCreateTime(bookDetailBean.getCreateTime());
        readerHistory.setDescription(bookDetailBean.getNovelDescription());
        readerHistory.setKeywords(bookDetailBean.getKeywords());
        readerHistory.setName(bookDetailBean.getNovelName());
        readerHistory.setParentCategoryName(bookDetailBean.getParentCategoryName());
        readerHistory.setPicUrl(bookDetailBean.getCoverUrl());
        readerHistory.setSerialStatus(bookDetailBean.getSerialStatus());
        readerHistory.setTotalWord(bookDetailBean.getTotalWord());
        readerHistory.setUpdateTime(bookDetailBean.getUpdateTime());
        readerHistory.setShareUrl(bookDetailBean.getShareUrl());
        readerHistory.setChapterSum(bookDetailBean.getChapterNum());
        readerHistory.setUserUpdateTime(System.currentTimeMillis());
        readerHistory.setHistoryChapterId(mHistoryChapterId);
        readerHistory.setHistoryChapterName(name);
        readerHistory.setChapterIndex(chapterIndex);
        readerHistory.setPageIndex(pageIndex);
        readerHistory.setCharIndex(charIndex);
        boolean historyFlag = readerHistory.save();
        if (historyFlag) {
            return readerHistory;
        }
        return null;
    }

    /**
     * Builds a history record from a shelf entry instead of a fresh book detail, so metadata such
     * as chapterSum is whatever that entry last stored. bookId is already text here, and
     * String.valueOf turns a null bookId into the text "null".
     */
    public synchronized ReaderHistory saveReadHistory(BookCollection bookCollection, String name,String mHistoryChapterId, int chapterIndex, int pageIndex, int charIndex) {
        ReaderHistory readerHistory = new ReaderHistory();
        readerHistory.setAuthor(bookCollection.getAuthor());
        readerHistory.setBookId(String.valueOf(bookCollection.getBookId()));
        readerHistory.setCategoryName(bookCollection.getCategoryName());
        readerHistory.setCreateTime(bookCollection.getCreateTime());
        readerHistory.setDescription(bookCollection.getDescription());
        readerHistory.setKeywords(bookCollection.getKeywords());
        readerHistory.setName(bookCollection.getName());
        readerHistory.setParentCategoryName(bookCollection.getParentCategoryName());
        readerHistory.setPicUrl(bookCollection.getPicUrl());
        readerHistory.setSerialStatus(bookCollection.getSerialStatus());
        readerHistory.setTotalWord(bookCollection.getTotalWord());
        readerHistory.setUpdateTime(bookCollection.getUpdateTime());
        readerHistory.setShareUrl(bookCollection.getShareUrl());
        readerHistory.setChapterSum(bookCollection.getChapterSum());
        readerHistory.setUserUpdateTime(System.currentTimeMillis());
        readerHistory.setHistoryChapterId(mHistoryChapterId);
        readerHistory.setHistoryChapterName(name);
        readerHistory.setChapterIndex(chapterIndex);
        readerHistory.setPageIndex(pageIndex);
        readerHistory.setCharIndex(charIndex);
        // Same contract as the other overload: returns the saved record, or null if save returns
        // false.
        boolean historyFlag = readerHistory.save();
        if (historyFlag) {
            return readerHistory;
        }
        return null;
    }

    /**
     * 更新书架数据
     */
    public synchronized void updateCollection(BookCollection localBookCollection, String name,String historyChapterId ,int chapterIndex, int pageIndex, int charIndex) {
        // Only these seven columns change, and the stored book metadata stays as it was.
        // chapterSum is read from the object passed in, so a caller recording a new chapter count
        // must set it on localBookCollection before calling.
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapterSum",localBookCollection.getChapterSum());
        contentValues.put("historyChapterName",name);
        contentValues.put("chapterIndex",chapterIndex);
        contentValues.put("pageIndex",pageIndex);
        contentValues.put("charIndex",charIndex);
        contentValues.put("historyChapterId",historyChapterId);
        contentValues.put("userUpdateTime",System.currentTimeMillis());
        DLog.d("guolong","name:"+name+" ,chapterIndex:"+chapterIndex+" ,pageIndex:"+pageIndex);
        // updateAll changes every row whose bookId matches, and changes nothing if none does,
        // since no row is inserted. The count of updated rows that it returns is ignored.
        LitePal.updateAll(BookCollection.class,contentValues,"bookId = ?",localBookCollection.getBookId());
    }

    /**
     * 更新阅读历史数据
     */
    public synchronized void updateHistory(ReaderHistory localReaderHistory, String name,String historyChapterId ,int chapterIndex, int pageIndex, int charIndex) {
        // Mirrors updateCollection for the history table. It takes chapterSum from
        // localReaderHistory and updates all history rows with that bookId.
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapterSum",localReaderHistory.getChapterSum());
        contentValues.put("historyChapterName",name);
        contentValues.put("chapterIndex",chapterIndex);
        contentValues.put("pageIndex",pageIndex);
        contentValues.put("charIndex",charIndex);
        contentValues.put("historyChapterId",historyChapterId);
        contentValues.put("userUpdateTime",System.currentTimeMillis());
        DLog.d("guolong","name:"+name+" ,chapterIndex:"+chapterIndex+" ,pageIndex:"+pageIndex);
        LitePal.updateAll(ReaderHistory.class,contentValues,"bookId = ?",localReaderHistory.getBookId());
    }


}
