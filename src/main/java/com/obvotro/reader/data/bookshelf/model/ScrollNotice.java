package com.obvotro.reader.data.bookshelf.model;

/**
 * class describe 书架滚动公告: type 1 opens the free-book event, type 2 the friend boost
 */
public class ScrollNotice {

    private String notice;
    private int type;
    private String typeTitle;

    public String getNotice() {
        return notice;
    }

    public int getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
