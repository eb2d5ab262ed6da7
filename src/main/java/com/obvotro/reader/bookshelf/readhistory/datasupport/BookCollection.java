/*
 * Holds one book's catalogue details together with the reader's saved position in it. Each
 * instance is stored as a table row through LitePal and passed between Android components as a
 * Parcelable. Values are filled through the setters and written with save(), for example by
 * DataSupport. writeToParcel and the Parcel constructor copy the object across activity or process
 * boundaries, and they must handle the same fields in the same order with the same types.
 * historyChapterId starts as "-1"; every other string starts as null, every number as zero and
 * freeStatus as false.
 */
package com.obvotro.reader.bookshelf.readhistory.datasupport;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * Extending LitePalSupport gives each instance save() and maps its non-static fields to table
 * columns, so renaming or retyping a field changes the stored table. Implementing Parcelable lets
 * an instance travel in an Intent or Bundle.
 */
public class BookCollection extends LitePalSupport implements Parcelable {

    // 书籍id
    private String bookId;
    // 书籍名字
    private String name;
    // 作者
    private String author;
    // 封面图片
    private String picUrl;
    // 描述
    private String description;
    // 创建时间
    private long createTime;
    // 更新时间
    private long updateTime;

    /**
     * Category one level above categoryName, copied from the book detail when DataSupport saves.
     */
    private String parentCategoryName;

    private String keywords;

    // 分类名
    private String categoryName;

    /**
     * Word count of the whole book as the book detail reports it, kept as an int.
     */
    private int totalWord;

    // 连载/完结
    private int serialStatus;

    private String shareUrl;

    /**
     * Number of chapters in the book; updateCollection and updateHistory rewrite it from the
     * passed object on every progress update.
     */
    private int chapterSum;

    /**
     * Carried through the parcel and toString, but DataSupport's save methods never set it, so it
     * stays null unless a caller sets it.
     */
    private String readStatus;

    //历史阅读章节id
    private String historyChapterId = "-1";
    //历史阅读章节名字
    private String historyChapterName;
    //历史阅读章节index
    private int chapterIndex;

    //历史阅读页数
    private int pageIndex;

    //历史阅读字数
    private int charIndex;

    /**
     * Milliseconds since the epoch of the user's last save or progress update. DataSupport sets it
     * from System.currentTimeMillis() each time, whereas updateTime is copied from the book
     * detail.
     */
    private long userUpdateTime;

    /**
     * Integer flag carried through the parcel; DataSupport never sets it, so it stays 0 unless a
     * caller does.
     */
    private int whetherUpdate;

    // 是否免费
    private boolean freeStatus;
    // 追书神器id
    private String zsBookId;
    // 最新章节名字
    private String lastChapterName;

    /**
     * Leaves every field at its default. LitePal uses a public no-argument constructor when it
     * builds objects from stored rows.
     */
    public BookCollection() {
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel. A Parcel stores values without
     * names, so each read must match the write at the same position. A new field has to be added
     * at the same place in both methods, or every later field reads the wrong bytes.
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
        // readStatus is read after userUpdateTime, not in declaration order, because writeToParcel
        // writes it there.
        readStatus = in.readString();
        whetherUpdate = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        freeStatus = in.readByte() != 0;
        zsBookId = in.readString();
        lastChapterName = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel instances. newArray supplies
     * typed arrays of the requested size.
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

    public String getLastChapterName() {
        return lastChapterName;
    }

    public void setLastChapterName(String lastChapterName) {
        this.lastChapterName = lastChapterName;
    }

    public String getZsBookId() {
        return zsBookId;
    }

    public void setZsBookId(String zsBookId) {
        this.zsBookId = zsBookId;
    }

    public boolean getFreeStatus() {
        return freeStatus;
    }

    public void setFreeStatus(boolean freeStatus) {
        this.freeStatus = freeStatus;
    }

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

    public void setChapterSum(int chapterSum) {
        this.chapterSum = chapterSum;
    }

    public int getChapterSum() {
        return chapterSum;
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

    @Override
    public String toString() {
        // Lists every parcelled field for logging, with strings in single quotes. A null string
        // prints as 'null'.
        return "BookCollection{" +
                "bookId='" + bookId + '\'' +
                ", name='" + name + '\'' +
                ", author='" + author + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", description='" + description + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", parentCategoryName='" + parentCategoryName + '\'' +
                ", keywords='" + keywords + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", totalWord=" + totalWord +
                ", serialStatus=" + serialStatus +
                ", shareUrl='" + shareUrl + '\'' +
                ", chapterSum=" + chapterSum +
                ", historyChapterId='" + historyChapterId + '\'' +
                ", historyChapterName='" + historyChapterName + '\'' +
                ", chapterIndex=" + chapterIndex +
                ", pageIndex=" + pageIndex +
                ", charIndex=" + charIndex +
                ", userUpdateTime=" + userUpdateTime +
                ", readStatus='" + readStatus + '\'' +
                ", whetherUpdate=" + whetherUpdate +
                ", freeStatus=" + freeStatus +
                ", zsBookId='" + zsBookId + '\'' +
                ", lastChapterName='" + lastChapterName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; flags is not
     * consulted. For example, userUpdateTime is followed by readStatus and then whetherUpdate in
     * both methods.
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
        // true is written as 1 and false as 0, and the constructor reads them back by comparing
        // with 0.
        dest.writeByte((byte) (freeStatus ? 1 : 0));
        dest.writeString(zsBookId);
        dest.writeString(lastChapterName);
    }
}
