/*
 * Carries one card's book and its chapter, whose content is still encrypted, and can be sent
 * across Android components as a Parcelable. Fields are written in writeToParcel and read back in
 * the Parcel constructor, so both must list them in the same order. Identity rests on bookId
 * alone, which lets collections treat two cards of one book as duplicates.
 */
package com.obvotro.reader.data.tinder.tinder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *class describe 滑卡书籍: the first chapter of a book (content encrypted). Two beans of the same
 * book are equal. Parcelable: handed to the card detail screen.
 */
public class SlideBean implements Parcelable {

    private String bookId;
    private String novelName;
    private String chapterId;
    private String chapterName;
    private String content;

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; adding or moving a field in
     * one place without the other shifts every later value.
     */
    protected SlideBean(Parcel in) {
        bookId = in.readString();
        novelName = in.readString();
        chapterId = in.readString();
        chapterName = in.readString();
        content = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances and arrays on the receiving side.
     */
    public static final Creator<SlideBean> CREATOR = new Creator<SlideBean>() {
        @Override
        public SlideBean createFromParcel(Parcel in) {
            return new SlideBean(in);
        }

        @Override
        public SlideBean[] newArray(int size) {
            return new SlideBean[size];
        }
    };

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
        // A null bookId makes the bean equal only to itself, so two beans that both lack a bookId
        // are never treated as duplicates.
        return bookId != null && bookId.equals(((SlideBean) o).bookId);
    }

    @Override
    public int hashCode() {
        // Matches equals: beans with equal bookIds hash alike, and a null bookId hashes to 0.
        return bookId != null ? bookId.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(novelName);
        dest.writeString(chapterId);
        dest.writeString(chapterName);
        dest.writeString(content);
    }
}
