/*
 * Adds content and the parent category name to TypeBean, for ranking entries and their subclasses.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 排行榜书籍
 */
public class TypeResultBean extends TypeBean {

    private String content;
    private String parentCategoryName;

    public String getContent() {
        return content;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }
}
