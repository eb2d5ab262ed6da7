/*
 * Carries one book's detail record as 44 private fields with plain getters and setters, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor and writeToParcel
 * form a pair: writeToParcel writes 16 ints, 5 longs and 23 strings in a fixed sequence, and the
 * constructor reads them back in that same sequence, so both must change together. CREATOR is the
 * static hook the platform calls to rebuild an instance from a Parcel or to allocate an array.
 * Setters store values as given, with no checks and no derived fields.
 */
package com.obvotro.reader.api.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets an instance go into an Intent or Bundle. Fields never set stay null
 * for strings and 0 for numbers, and they travel through a Parcel in that state.
 */
public class BookDetailBean implements Parcelable {
    /**
     * Counters such as totalRecommend, totalClick, totalReject and totalFavorite are ints whose
     * setters accept any value, including negatives; nothing here adds to them.
     */
    private int totalRecommend;
    private int totalClick;
    private String keywords;
    //最新章节ID
    private String updateChapterId;
    /**
     * freeType is an int whose values are not interpreted anywhere in this class; it is only
     * stored and copied through the Parcel.
     */
    private int freeType;
    //小说类型
    private String novelType;
    //分类名称 如：“科幻”
    private String categoryName;
    /**
     * freeTimeTo and freeTimeFrom are longs written with writeLong; nothing here checks that one
     * precedes the other.
     */
    private long freeTimeTo;
    //最新章节名称
    private String updateChapterName;
    //文章章节总数
    private int chapterNum;
    /**
     * authorization, sectionPrice and level are opaque ints here: they are read, written and
     * parcelled but never tested.
     */
    private int authorization;
    private int sectionPrice;
    //小说类型标签
    private String novelLabel;
    /**
     * id and zsBookId are separate strings; setting one never changes the other, and both are
     * copied through the Parcel.
     */
    private String id;
    /**
     * novelCoinPrice and novelCnyPrice are independent ints; neither is derived from the other or
     * from sectionPrice.
     */
    private int novelCoinPrice;
    //小说封面地址
    private String novelPic;
    //小说状态
    private int novelStatus;
    private int novelCnyPrice;
    /**
     * retention is kept as a String, so any numeric meaning must be parsed by the caller.
     */
    private String retention;
    private int totalReject;
    //父分类名称
    private String parentCategoryName;
    private int level;
    //作品更新时间
    private long updateTime;
    //平台ID
    private String platformId;

    //作者ID
    private String authorId;
    //作品简介
    private String novelDescription;
    /**
     * coverUrl and novelPic are separate string fields; the class never falls back from one to the
     * other when one is null.
     */
    private String coverUrl;
    //追订本数
    private int bookPursuitVolume;
    //是否日更
    private int dailyUpdate;
    //创建时间
    private long createTime;
    //作品连载状态
    private int serialStatus;
    private int totalFavorite;
    private String authorName;
    private int totalWord;
    /**
     * validityDate is a long written with writeLong, so it survives the Parcel without truncation.
     */
    private long validityDate;
    private long freeTimeFrom;
    //父分类ID
    private String parentCategoryId;
    //作品分享地址
    private String shareUrl;
    //小说分区
    private String novelChannel;
    //小说某一章节内容
    private String updateContent;
    //分类ID
    private String categoryId;
    //小说名称
    private String novelName;
    //小说 id
    private String zsBookId;
    //第一章的id
    private String firstChapterId;

    /**
     * Returns null until setFirstChapterId runs or a Parcel supplies the value.
     */
    public String getFirstChapterId() {
        return firstChapterId;
    }

    public void setFirstChapterId(String firstChapterId) {
        this.firstChapterId = firstChapterId;
    }

    public String getZsBookId() {
        return zsBookId;
    }

    public void setZsBookId(String zsBookId) {
        this.zsBookId = zsBookId;
    }

    public int getTotalRecommend() {
        return totalRecommend;
    }

    public void setTotalRecommend(int totalRecommend) {
        this.totalRecommend = totalRecommend;
    }

    public int getTotalClick() {
        return totalClick;
    }

    public void setTotalClick(int totalClick) {
        this.totalClick = totalClick;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getUpdateChapterId() {
        return updateChapterId;
    }

    public void setUpdateChapterId(String updateChapterId) {
        this.updateChapterId = updateChapterId;
    }

    public int getFreeType() {
        return freeType;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public String getNovelType() {
        return novelType;
    }

    public void setNovelType(String novelType) {
        this.novelType = novelType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getFreeTimeTo() {
        return freeTimeTo;
    }

    public void setFreeTimeTo(long freeTimeTo) {
        this.freeTimeTo = freeTimeTo;
    }

    public String getUpdateChapterName() {
        return updateChapterName;
    }

    public void setUpdateChapterName(String updateChapterName) {
        this.updateChapterName = updateChapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getAuthorization() {
        return authorization;
    }

    public void setAuthorization(int authorization) {
        this.authorization = authorization;
    }

    public int getSectionPrice() {
        return sectionPrice;
    }

    public void setSectionPrice(int sectionPrice) {
        this.sectionPrice = sectionPrice;
    }

    public String getNovelLabel() {
        return novelLabel;
    }

    public void setNovelLabel(String novelLabel) {
        this.novelLabel = novelLabel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNovelCoinPrice() {
        return novelCoinPrice;
    }

    public void setNovelCoinPrice(int novelCoinPrice) {
        this.novelCoinPrice = novelCoinPrice;
    }

    public String getNovelPic() {
        return novelPic;
    }

    public void setNovelPic(String novelPic) {
        this.novelPic = novelPic;
    }

    public int getNovelStatus() {
        return novelStatus;
    }

    public void setNovelStatus(int novelStatus) {
        this.novelStatus = novelStatus;
    }

    public int getNovelCnyPrice() {
        return novelCnyPrice;
    }

    public void setNovelCnyPrice(int novelCnyPrice) {
        this.novelCnyPrice = novelCnyPrice;
    }

    public String getRetention() {
        return retention;
    }

    public void setRetention(String retention) {
        this.retention = retention;
    }

    public int getTotalReject() {
        return totalReject;
    }

    public void setTotalReject(int totalReject) {
        this.totalReject = totalReject;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getNovelDescription() {
        return novelDescription;
    }

    public void setNovelDescription(String novelDescription) {
        this.novelDescription = novelDescription;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getBookPursuitVolume() {
        return bookPursuitVolume;
    }

    public void setBookPursuitVolume(int bookPursuitVolume) {
        this.bookPursuitVolume = bookPursuitVolume;
    }

    public int getDailyUpdate() {
        return dailyUpdate;
    }

    public void setDailyUpdate(int dailyUpdate) {
        this.dailyUpdate = dailyUpdate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSerialStatus() {
        return serialStatus;
    }

    public void setSerialStatus(int serialStatus) {
        this.serialStatus = serialStatus;
    }

    public int getTotalFavorite() {
        return totalFavorite;
    }

    public void setTotalFavorite(int totalFavorite) {
        this.totalFavorite = totalFavorite;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getTotalWord() {
        return totalWord;
    }

    public void setTotalWord(int totalWord) {
        this.totalWord = totalWord;
    }

    public long getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(long validityDate) {
        this.validityDate = validityDate;
    }

    public long getFreeTimeFrom() {
        return freeTimeFrom;
    }

    public void setFreeTimeFrom(long freeTimeFrom) {
        this.freeTimeFrom = freeTimeFrom;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getNovelChannel() {
        return novelChannel;
    }

    public void setNovelChannel(String novelChannel) {
        this.novelChannel = novelChannel;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    /**
     * Builds an empty instance in which every String is null and every int or long is 0 until the
     * setters fill them.
     */
    public BookDetailBean() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; it is protected and is reached
     * through CREATOR.createFromParcel.
     */
    protected BookDetailBean(Parcel in) {
        // Each read must match the type and position of the write in writeToParcel. If
        // writeToParcel put freeTimeTo, a long, where this constructor expects an int, the int
        // read would take only part of it, and every following field would be read from the wrong
        // offset.
        totalRecommend = in.readInt();
        totalClick = in.readInt();
        keywords = in.readString();
        updateChapterId = in.readString();
        freeType = in.readInt();
        novelType = in.readString();
        categoryName = in.readString();
        // This is the first long in the sequence: readLong here pairs with writeLong of
        // freeTimeTo, which is eighth in both methods.
        freeTimeTo = in.readLong();
        updateChapterName = in.readString();
        chapterNum = in.readInt();
        authorization = in.readInt();
        sectionPrice = in.readInt();
        novelLabel = in.readString();
        id = in.readString();
        novelCoinPrice = in.readInt();
        novelPic = in.readString();
        novelStatus = in.readInt();
        novelCnyPrice = in.readInt();
        retention = in.readString();
        totalReject = in.readInt();
        parentCategoryName = in.readString();
        level = in.readInt();
        updateTime = in.readLong();
        platformId = in.readString();
        authorId = in.readString();
        novelDescription = in.readString();
        coverUrl = in.readString();
        bookPursuitVolume = in.readInt();
        dailyUpdate = in.readInt();
        createTime = in.readLong();
        serialStatus = in.readInt();
        totalFavorite = in.readInt();
        authorName = in.readString();
        totalWord = in.readInt();
        validityDate = in.readLong();
        freeTimeFrom = in.readLong();
        parentCategoryId = in.readString();
        shareUrl = in.readString();
        novelChannel = in.readString();
        updateContent = in.readString();
        categoryId = in.readString();
        novelName = in.readString();
        // zsBookId and firstChapterId are the last two values. A new field added after them must
        // also be written after firstChapterId in writeToParcel.
        zsBookId = in.readString();
        firstChapterId = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor, so the Parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 44 fields in the order the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalRecommend);
        dest.writeInt(totalClick);
        // writeString accepts null and readString gives null back, so unset string fields survive
        // the round trip as null.
        dest.writeString(keywords);
        dest.writeString(updateChapterId);
        dest.writeInt(freeType);
        dest.writeString(novelType);
        dest.writeString(categoryName);
        dest.writeLong(freeTimeTo);
        dest.writeString(updateChapterName);
        dest.writeInt(chapterNum);
        dest.writeInt(authorization);
        dest.writeInt(sectionPrice);
        dest.writeString(novelLabel);
        dest.writeString(id);
        dest.writeInt(novelCoinPrice);
        dest.writeString(novelPic);
        dest.writeInt(novelStatus);
        dest.writeInt(novelCnyPrice);
        dest.writeString(retention);
        dest.writeInt(totalReject);
        dest.writeString(parentCategoryName);
        dest.writeInt(level);
        dest.writeLong(updateTime);
        dest.writeString(platformId);
        dest.writeString(authorId);
        dest.writeString(novelDescription);
        dest.writeString(coverUrl);
        dest.writeInt(bookPursuitVolume);
        dest.writeInt(dailyUpdate);
        dest.writeLong(createTime);
        dest.writeInt(serialStatus);
        dest.writeInt(totalFavorite);
        dest.writeString(authorName);
        dest.writeInt(totalWord);
        dest.writeLong(validityDate);
        dest.writeLong(freeTimeFrom);
        dest.writeString(parentCategoryId);
        dest.writeString(shareUrl);
        dest.writeString(novelChannel);
        dest.writeString(updateContent);
        dest.writeString(categoryId);
        dest.writeString(novelName);
        dest.writeString(zsBookId);
        dest.writeString(firstChapterId);
    }

    /**
     * The platform looks this field up by the name CREATOR. Renaming it or making it non-static
     * stops the class from being unparcelled.
     */
    public static final Parcelable.Creator<BookDetailBean> CREATOR = new Parcelable.Creator<BookDetailBean>() {
        @Override
        public BookDetailBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which must consume exactly what
            // writeToParcel wrote.
            return new BookDetailBean(in);
        }

        @Override
        public BookDetailBean[] newArray(int size) {
            // Returns an array of the given size with every slot null; no BookDetailBean is
            // created here.
            return new BookDetailBean[size];
        }
    };
}
