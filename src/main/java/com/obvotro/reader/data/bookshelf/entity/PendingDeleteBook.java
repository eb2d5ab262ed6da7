/*
 * LitePal-persisted record holding one book id, which can also be passed between Android
 * components as a Parcelable. Its parcel form is just that single string.
 */
package com.obvotro.reader.data.bookshelf.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class PendingDeleteBook extends LitePalSupport implements Parcelable {

    private String bookId;

    public PendingDeleteBook() {
    }

    /**
     * Reads exactly the one string that writeToParcel writes. Any field added later must be
     * written and read in the same order in both places, or the values will come back shifted.
     */
    protected PendingDeleteBook(Parcel in) {
        bookId = in.readString();
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparceling.
     */
    public static final Parcelable.Creator<PendingDeleteBook> CREATOR =
            new Parcelable.Creator<PendingDeleteBook>() {
        @Override
        public PendingDeleteBook createFromParcel(Parcel source) {
            return new PendingDeleteBook(source);
        }

        @Override
        public PendingDeleteBook[] newArray(int size) {
            return new PendingDeleteBook[size];
        }
    };
}
