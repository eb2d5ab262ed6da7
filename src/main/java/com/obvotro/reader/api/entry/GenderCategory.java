/*
 * One category offered for a gender. Read-only. Chosen categoryId values go, comma-separated, into
 * GenderService.getLargessBooks.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 性别偏好分类: defaultSelection 1 = chosen at first
 */
public class GenderCategory {

    private String categoryId;
    private String categoryName;
    private int defaultSelection;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDefaultSelection() {
        return defaultSelection;
    }
}
