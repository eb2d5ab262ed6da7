/*
 * Generic category group that pairs a type code and name with a child value of type T.
 * StoreService.appCategory uses it with T as List<SortSubBean>, so one group holds its parent
 * categories.
 */
package com.obvotro.reader.api.entry;

public class SortDataBean<T> {
    private String freetypeName;
    private int freeType;
    private T subSort;

    public String getFreetypeName() {
        return freetypeName;
    }

    public void setFreetypeName(String freetypeName) {
        this.freetypeName = freetypeName;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public T getSubSort() {
        return subSort;
    }

    public void setSubSort(T subSort) {
        this.subSort = subSort;
    }
}
