/*
 * Holds one bookshelf entry as received, read-only through getters: book identity, cover, author,
 * reading progress (chapter index and count, current chapter id), latest chapter and its update
 * time. There are no setters or constructors, so every field keeps its Java default (null, or 0
 * for the ints) unless something fills the fields directly.
 */
package com.obvotro.reader.data.bookshelf.model;

/**
 * class describe 书架书籍 (bookrackTest/AppbookrackList): freeStatus 0 = free, lastUpdateTime "yyyy-MM-dd HH:mm:ss"
 */
public class BookShelfBook {

    private String bookId;
    private String authorName;
    private String bookName;
    private String bookPic;
    /**
     * An int flag, unlike readStatus, which is kept as a String.
     */
    private int whetherUpdate;
    private String readStatus;
    private int freeStatus;
    private int chapterNum;
    private String zsBookId;
    /**
     * Position of the current chapter; read together with chapterNum, the total chapter count, to
     * show progress.
     */
    private int chapterIndex;
    /**
     * Kept as the raw text; no parsing happens here.
     */
    private String lastUpdateTime;
    private String lastChapterName;
    private String chapterId;

    public String getBookId() {
        return bookId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public int getWhetherUpdate() {
        return whetherUpdate;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public int getFreeStatus() {
        return freeStatus;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getZsBookId() {
        return zsBookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLastChapterName() {
        return lastChapterName;
    }

    public String getChapterId() {
        return chapterId;
    }
}
