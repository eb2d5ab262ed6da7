/*
 * A search hit: TypeResultBean's fields plus join, the pursuit count and the category name, all
 * read-only after parsing.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 搜索结果
 */
public class SearchBean extends TypeResultBean {

    private String join;
    private int bookPursuitVolume;
    private String categoryName;

    public String getJoin() {
        return join;
    }

    public int getBookPursuitVolume() {
        return bookPursuitVolume;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
