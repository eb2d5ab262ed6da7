/*
 * Describes one chapter entry and lets it travel between Android components as a Parcelable. It
 * holds 14 fields with getters and setters. The Parcel constructor and writeToParcel move them in
 * one fixed sequence that differs from the declaration order, with zsChapterLink fifth and
 * description last. CREATOR, also returned by getCREATOR, rebuilds instances from a Parcel.
 */
package com.obvotro.reader.api.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *class describe 二级目录实体类
 *
 */
public class ChapterItemBean implements Parcelable {
    /**
     * isPay and isVip are Strings, not booleans, so any test on them is a string comparison made
     * by the caller.
     */
    private String isPay;
    private String chapterName;
    private String isVip;
    private String chapterId;
    /**
     * Parcelled as a single byte: 1 for true and 0 for false.
     */
    private boolean isCached;
    /**
     * chapterSum and chapterIndex are independent ints; nothing here keeps chapterIndex within
     * chapterSum.
     */
    private int chapterSum;
    private int chapterIndex;
    private String bookName;
    private String shareUrl;

    /*描述*/
    private String description;
    private String zsChapterLink;

    public String getZsChapterLink() {
        return zsChapterLink;
    }

    public void setZsChapterLink(String zsChapterLink) {
        this.zsChapterLink = zsChapterLink;
    }

    private String bookId;
    private String zsBookId;

    public String getZsBookId() {
        return zsBookId;
    }

    public void setZsBookId(String zsBookId) {
        this.zsBookId = zsBookId;
    }

    private String zsChapterIdSuffix;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Gives static access to the same CREATOR instance.
     */
    public static Parcelable.Creator<ChapterItemBean> getCREATOR() {
        return CREATOR;
    }

    public ChapterItemBean() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving one line in either
     * method without the other shifts values: swapping the last two reads here would put the
     * zsChapterIdSuffix value into description, and the reverse.
     */
    protected ChapterItemBean(Parcel in) {
        isPay = in.readString();
        chapterName = in.readString();
        isVip = in.readString();
        chapterId = in.readString();
        zsChapterLink = in.readString();
        // Any nonzero byte maps to true, so the flag reads back exactly as writeToParcel encoded
        // it.
        isCached = in.readByte() != 0;
        chapterSum = in.readInt();
        chapterIndex = in.readInt();
        bookName = in.readString();
        shareUrl = in.readString();
        bookId = in.readString();
        zsBookId = in.readString();
        zsChapterIdSuffix = in.readString();
        description = in.readString();
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isPay);
        dest.writeString(chapterName);
        dest.writeString(isVip);
        dest.writeString(chapterId);
        dest.writeString(zsChapterLink);
        // The flag is written as 1 or 0 so that readByte() != 0 in the constructor restores it.
        dest.writeByte((byte) (isCached ? 1 : 0));
        dest.writeInt(chapterSum);
        dest.writeInt(chapterIndex);
        dest.writeString(bookName);
        dest.writeString(shareUrl);
        dest.writeString(bookId);
        dest.writeString(zsBookId);
        dest.writeString(zsChapterIdSuffix);
        dest.writeString(description);
    }

    /**
     * Must stay public, static, final and named CREATOR for the platform to unparcel this class.
     */
    public static final Creator<ChapterItemBean> CREATOR = new Creator<ChapterItemBean>() {
        @Override
        public ChapterItemBean createFromParcel(Parcel in) {
            return new ChapterItemBean(in);
        }

        @Override
        public ChapterItemBean[] newArray(int size) {
            return new ChapterItemBean[size];
        }
    };

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZsChapterIdSuffix() {
        return zsChapterIdSuffix;
    }

    public void setZsChapterIdSuffix(String zsChapterIdSuffix) {
        this.zsChapterIdSuffix = zsChapterIdSuffix;
    }
}
