/*
 * Parent category with an int id, a name and its list of SortSecBean children, made Parcelable so
 * the whole tree can be put in an Intent or Bundle. The children are flattened with writeTypedList
 * and rebuilt with SortSecBean.CREATOR.
 */
package com.obvotro.reader.api.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 父类分类
 */
public class SortSubBean implements Parcelable {

    private String categoryName;
    private int categoryId;
    private List<SortSecBean> secSort;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<SortSecBean> getSecSort() {
        return secSort;
    }

    public void setSecSort(List<SortSecBean> secSort) {
        this.secSort = secSort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeInt(this.categoryId);
        // The order here (string, int, list) must match the Parcel constructor. A null list is
        // written as a -1 length and read back as null, not as an empty list.
        dest.writeTypedList(this.secSort);
    }

    public SortSubBean() {
    }

    protected SortSubBean(Parcel in) {
        this.categoryName = in.readString();
        this.categoryId = in.readInt();
        this.secSort = in.createTypedArrayList(SortSecBean.CREATOR);
    }

    public static final Parcelable.Creator<SortSubBean> CREATOR = new Parcelable.Creator<SortSubBean>() {
        @Override
        public SortSubBean createFromParcel(Parcel source) {
            return new SortSubBean(source);
        }

        @Override
        public SortSubBean[] newArray(int size) {
            return new SortSubBean[size];
        }
    };
}
