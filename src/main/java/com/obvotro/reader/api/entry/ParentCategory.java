/*
 * Holds one top-level category entry: an int type code, its display name and the list of
 * FirstCategory entries beneath it. Access is through plain getters and setters with no checks.
 */
package com.obvotro.reader.api.entry;

import java.util.List;

public class ParentCategory {

    private int freeType;
    private String freetypeName;
    private List<FirstCategory> firstSort;

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public String getFreetypeName() {
        return freetypeName;
    }

    public void setFreetypeName(String freetypeName) {
        this.freetypeName = freetypeName;
    }

    public List<FirstCategory> getFirstSort() {
        return firstSort;
    }

    public void setFirstSort(List<FirstCategory> firstSort) {
        this.firstSort = firstSort;
    }
}
