package com.obvotro.reader.data.tinder.tinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One swipe card from book/findSlide: a book with one chapter, whose content is encrypted (see
 * EncryptUtils.decrypt). Two beans are equal when they name the same book.
 */
public class SlideBean implements Parcelable {
    private String bookId;
    private String novelName;
    private String chapterId;
    private String chapterName;
    private String content;

    public String getBookId() {
        return bookId;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SlideBean)) return false;
        return bookId != null && bookId.equals(((SlideBean) o).bookId);
    }

    @Override
    public int hashCode() {
        return bookId == null ? 0 : bookId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeString(this.novelName);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.content);
    }

    public SlideBean() {
    }

    protected SlideBean(Parcel in) {
        this.bookId = in.readString();
        this.novelName = in.readString();
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<SlideBean> CREATOR = new Parcelable.Creator<SlideBean>() {
        @Override
        public SlideBean createFromParcel(Parcel source) {
            return new SlideBean(source);
        }

        @Override
        public SlideBean[] newArray(int size) {
            return new SlideBean[size];
        }
    };
}
