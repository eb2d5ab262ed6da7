/*
 * One book in a category listing, filled by Gson field by field from the reply, so the field names
 * must match its keys. bookPursuitVolume is the only value that can be changed after parsing.
 */
package com.obvotro.reader.api.entry;

import java.io.Serializable;

/**
 * class describe 分类书籍 (Serializable: passed as a fragment argument)
 */
public class BookCategoryBean implements Serializable {

    private String bookId;
    private String bookName;
    private String author;
    private String cover;
    private String description;
    private int bookPursuitVolume;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public int getBookPursuitVolume() {
        return bookPursuitVolume;
    }

    public void setBookPursuitVolume(int bookPursuitVolume) {
        this.bookPursuitVolume = bookPursuitVolume;
    }
}
