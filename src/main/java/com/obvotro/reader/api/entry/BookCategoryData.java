package com.obvotro.reader.api.entry;

import java.util.List;

/**
 * class describe 分类书籍列表: one page of books and the number of pages
 */
public class BookCategoryData {

    private int maxPage;
    private List<BookCategoryBean> bookList;

    public int getMaxPage() {
        return maxPage;
    }

    public List<BookCategoryBean> getBookList() {
        return bookList;
    }
}
