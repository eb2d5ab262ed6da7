/*
 * Holds one bookshelf entry as a LitePal row: a book's details copied from the server side plus
 * the reader's last position in it. DataSupport creates these rows and later rewrites only the
 * position fields, chapterSum and userUpdateTime, matching rows by bookId. The class is also
 * Parcelable so a whole entry can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.obvotro.reader.historyandcollection.datasupport;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * The ContentValues keys used by DataSupport's update methods, such as "chapterIndex" and
 * "historyChapterId", must match these field names, so renaming a field means changing those keys
 * as well.
 */
public class BookCollection extends LitePalSupport implements Parcelable {

    /**
     * Kept as text even though the book detail id is numeric. DataSupport converts it with
     * String.valueOf and updates every row whose bookId equals it.
     */
    private String bookId;

    private String name;

    private String author;

    private String picUrl;

    private String description;

    /**
     * createTime and updateTime are copied from the book detail as they arrive; this class never
     * sets them from the local clock.
     */
    private long createTime;

    private long updateTime;

    private String parentCategoryName;

    private String keywords;

    private String categoryName;

    private int totalWord;

    private int serialStatus;

    private String shareUrl;

    private int chapterSum;

    /**
     * Starts as "-1" on any object built with the no-arg constructor, and keeps it until a chapter
     * id is set. The Parcel constructor overwrites it with whatever was written, including null.
     */
    private String historyChapterId = "-1";

    private String historyChapterName;

    /**
     * chapterIndex, pageIndex and charIndex together give the saved reading position, and they
     * default to 0 until set.
     */
    private int chapterIndex;

    private int pageIndex;

    private int charIndex;

    /**
     * Set to System.currentTimeMillis() by every save and update in DataSupport, unlike
     * updateTime, which comes from the book detail.
     */
    private long userUpdateTime;

    private String readStatus;

    private int whetherUpdate;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHistoryChapterName() {
        return historyChapterName;
    }

    public void setHistoryChapterName(String historyChapterName) {
        this.historyChapterName = historyChapterName;
    }

    public int getChapterSum() {
        return chapterSum;
    }

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public int getSerialStatus() {
        return serialStatus;
    }

    public void setSerialStatus(int serialStatus) {
        this.serialStatus = serialStatus;
    }

    public int getTotalWord() {
        return totalWord;
    }

    public void setTotalWord(int totalWord) {
        this.totalWord = totalWord;
    }

    public String getHistoryChapterId() {
        return historyChapterId;
    }

    public void setHistoryChapterId(String historyChapterId) {
        this.historyChapterId = historyChapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getUserUpdateTime() {
        return userUpdateTime;
    }

    public void setUserUpdateTime(long userUpdateTime) {
        this.userUpdateTime = userUpdateTime;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Leaves every field at its default, so historyChapterId is "-1", the numbers are 0 and the
     * other strings are null.
     */
    public BookCollection() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A field added to one method and
     * not the other, or put at a different position, shifts every later read into the wrong field.
     * Only the fields declared in this class are restored.
     */
    protected BookCollection(Parcel in) {
        bookId = in.readString();
        name = in.readString();
        author = in.readString();
        picUrl = in.readString();
        description = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        parentCategoryName = in.readString();
        keywords = in.readString();
        categoryName = in.readString();
        totalWord = in.readInt();
        serialStatus = in.readInt();
        shareUrl = in.readString();
        chapterSum = in.readInt();
        historyChapterId = in.readString();
        historyChapterName = in.readString();
        chapterIndex = in.readInt();
        pageIndex = in.readInt();
        charIndex = in.readInt();
        userUpdateTime = in.readLong();
        readStatus = in.readString();
        whetherUpdate = in.readInt();
    }

    /**
     * Returning 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags. writeString accepts null, and the matching readString gives null back, so
     * unset text fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(picUrl);
        dest.writeString(description);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(parentCategoryName);
        dest.writeString(keywords);
        dest.writeString(categoryName);
        dest.writeInt(totalWord);
        dest.writeInt(serialStatus);
        dest.writeString(shareUrl);
        dest.writeInt(chapterSum);
        dest.writeString(historyChapterId);
        dest.writeString(historyChapterName);
        dest.writeInt(chapterIndex);
        dest.writeInt(pageIndex);
        dest.writeInt(charIndex);
        dest.writeLong(userUpdateTime);
        dest.writeString(readStatus);
        dest.writeInt(whetherUpdate);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<BookCollection> CREATOR = new Creator<BookCollection>() {
        @Override
        public BookCollection createFromParcel(Parcel in) {
            return new BookCollection(in);
        }

        @Override
        public BookCollection[] newArray(int size) {
            return new BookCollection[size];
        }
    };

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public int getWhetherUpdate() {
        return whetherUpdate;
    }

    public void setWhetherUpdate(int whetherUpdate) {
        this.whetherUpdate = whetherUpdate;
    }
}
