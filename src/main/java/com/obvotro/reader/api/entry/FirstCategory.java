/*
 * Holds a top-level category id and the list of SecondCategory entries under it. Both are passed
 * in and returned as the same references through plain accessors.
 */
package com.obvotro.reader.api.entry;

import java.util.List;

/**
 *class describe 一级分类列表
 *
 */

public class FirstCategory {

    private String categoryId;
    private String categoryName;
    private List<SecondCategory> secondSort;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<SecondCategory> getSecondSort() {
        return secondSort;
    }

    public void setSecondSort(List<SecondCategory> secondSort) {
        this.secondSort = secondSort;
    }
}
