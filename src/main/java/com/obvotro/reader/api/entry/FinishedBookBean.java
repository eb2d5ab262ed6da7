package com.obvotro.reader.api.entry;

import java.util.List;

/**
 * class describe 完本/免费书籍分页: page is the number of pages
 */
public class FinishedBookBean {

    private int page;
    private List<BooksBean> books;

    public int getPage() {
        return page;
    }

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean extends TypeResultBean {
    }
}
