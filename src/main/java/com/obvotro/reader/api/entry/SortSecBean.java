/*
 * Second-level category with an int id and a name, made Parcelable so it can travel between
 * Android components. writeToParcel flattens it, and CREATOR rebuilds it through the protected
 * Parcel constructor.
 */
package com.obvotro.reader.api.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二级分类
 */
public class SortSecBean implements Parcelable {
    private int secCategoryId;
    private String secCategoryName;

    public int getSecCategoryId() {
        return secCategoryId;
    }

    public void setSecCategoryId(int secCategoryId) {
        this.secCategoryId = secCategoryId;
    }

    public String getSecCategoryName() {
        return secCategoryName;
    }

    public void setSecCategoryName(String secCategoryName) {
        this.secCategoryName = secCategoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in exactly this order, int then string. Changing one
        // side without the other shifts every later value.
        dest.writeInt(this.secCategoryId);
        dest.writeString(this.secCategoryName);
    }

    public SortSecBean() {
    }

    protected SortSecBean(Parcel in) {
        this.secCategoryId = in.readInt();
        this.secCategoryName = in.readString();
    }

    public static final Parcelable.Creator<SortSecBean> CREATOR = new Parcelable.Creator<SortSecBean>() {
        @Override
        public SortSecBean createFromParcel(Parcel source) {
            return new SortSecBean(source);
        }

        @Override
        public SortSecBean[] newArray(int size) {
            return new SortSecBean[size];
        }
    };
}
