/*
 * Final holder for a second-level category whose string id is the only field exposed through
 * accessors.
 */
package com.obvotro.reader.api.entry;

public final class SecondCategory {

    private String secCategoryName;
    private String secCategoryId;

    public String getSecCategoryId() {
        return secCategoryId;
    }

    public void setSecCategoryId(String secCategoryId) {
        this.secCategoryId = secCategoryId;
    }
}
