/*
 * A book from the largess-books reply, read-only after Gson fills it by field name. whetherUpdate
 * and freeStatus are ints, while readStatus is text, so each must be compared in its own type.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 赠送书籍: freeStatus 0 = free
 */
public class LargessBook {

    private String bookId;
    private String authorName;
    private String bookName;
    private String bookPic;
    private int whetherUpdate;
    private String readStatus;
    private int freeStatus;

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
}
