package com.obvotro.reader.bookshelf.readhistory.datasupport;

import android.os.Parcel;

/**
 *class describe 浏览记录: the same book and reading-position columns as a bookshelf entry, plus
 * isDeleted, which hides a row from the history list without removing it.
 */
public class ReaderHistory extends BookCollection {

    private boolean isDeleted;

    public ReaderHistory() {
    }

    protected ReaderHistory(Parcel in) {
        super(in);
        isDeleted = in.readByte() != 0;
    }

    public static final Creator<ReaderHistory> CREATOR = new Creator<ReaderHistory>() {
        @Override
        public ReaderHistory createFromParcel(Parcel in) {
            return new ReaderHistory(in);
        }

        @Override
        public ReaderHistory[] newArray(int size) {
            return new ReaderHistory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isDeleted ? 1 : 0));
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
