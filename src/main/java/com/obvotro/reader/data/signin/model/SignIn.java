/*
 * Holds the body of a daily sign-in response: reward counters and a prompt in the outer class,
 * plus a nested bean describing a novel attached to the sign-in. Every field has a plain getter
 * and setter with no checks or conversion, so values come back exactly as stored. A field that is
 * never set reads as 0 for numbers and null for references.
 */
package com.obvotro.reader.data.signin.model;

/**
 * Returned inside Result<SignIn> by SignInService.signIn.
 */
public class SignIn {

    /**
     * Null unless a novel was set, so callers must check it before reading any novel field.
     */
    private SignInNovelBean signInNovel;
    /**
     * Stored as an int, not a boolean, so callers compare it against a value rather than testing
     * it for truth.
     */
    private int isShowNovel;
    /**
     * signInVoucher and voucher are separate counters; setting one never changes the other.
     */
    private int signInVoucher;
    /**
     * Prompt text kept as received; may be null.
     */
    private String signInPrompt;
    /**
     * Plain int counter, returned unchanged by getCurrency.
     */
    private int currency;
    private int voucher;

    public SignInNovelBean getSignInNovel() {
        return signInNovel;
    }

    public void setSignInNovel(SignInNovelBean signInNovel) {
        this.signInNovel = signInNovel;
    }

    public int getIsShowNovel() {
        return isShowNovel;
    }

    public void setIsShowNovel(int isShowNovel) {
        this.isShowNovel = isShowNovel;
    }

    public int getSignInVoucher() {
        return signInVoucher;
    }

    public void setSignInVoucher(int signInVoucher) {
        this.signInVoucher = signInVoucher;
    }

    public String getSignInPrompt() {
        return signInPrompt;
    }

    public void setSignInPrompt(String signInPrompt) {
        this.signInPrompt = signInPrompt;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    /**
     * Static nested class, so it can be created without a SignIn instance; it is linked to one
     * only through setSignInNovel.
     */
    public static class SignInNovelBean {

        private String authorName;
        private String categoryName;
        /**
         * coverUrl and novelPic are separate fields; each getter returns only its own value.
         */
        private String coverUrl;
        private String updateChapterName;
        private String novelName;
        /**
         * novelStatus, retention, firstChapterId and id are typed Object, so they can hold a value
         * of any type, and callers must check the runtime type before casting.
         */
        private Object novelStatus;
        private String categoryId;
        /**
         * authorization, bookPursuitVolume and dailyUpdate are plain ints; nothing here derives
         * them from other fields.
         */
        private int authorization;
        private int bookPursuitVolume;
        private Object retention;
        private int dailyUpdate;
        private Object firstChapterId;
        /**
         * Unlike the String id fields below, id is Object: equals against a String only succeeds
         * if the stored value is itself a String.
         */
        private Object id;
        /**
         * thousandPrice, sectionPrice, novelCoinPrice and novelCnyPrice are separate ints; nothing
         * here computes one from another.
         */
        private int thousandPrice;
        private int sectionPrice;
        /**
         * freeTimeFrom and freeTimeTo are longs with no ordering check, so the setters accept any
         * pair, including one where the start is after the end.
         */
        private long freeTimeFrom;
        private long freeTimeTo;


        private String updateContent;
        private int level;
        /**
         * createTime, updateTime and validityDate are longs stored as given; no unit conversion
         * happens in this class.
         */
        private long createTime;
        private int serialStatus;
        /**
         * chapterNum is an int, and getChapterNum returns it unchanged.
         */
        private int chapterNum;
        /**
         * updateChapterId and updateChapterName are set independently; the class does not keep
         * them consistent with each other.
         */
        private String updateChapterId;


        private int novelCoinPrice;
        /**
         * novelType, novelChannel and novelLabel are Strings, not enums, so any text is accepted.
         */
        private String novelType;
        private long updateTime;
        private String authorId;
        /**
         * totalClick, totalFavorite, totalRecommend and totalReject are ints, so they cannot hold
         * values above Integer.MAX_VALUE.
         */
        private int totalClick;
        private int totalFavorite;
        private int totalRecommend;
        private String parentCategoryName;
        private String novelLabel;
        private String novelPic;
        private String parentCategoryId;
        private String keywords;
        /**
         * freeType is an int kept as received; no free or paid logic reads it here.
         */
        private int freeType;
        private int totalReject;
        private long validityDate;
        private String novelDescription;
        private int novelCnyPrice;
        private String novelChannel;
        private int totalWord;
        private String platformId;

        /**
         * The accessors follow a different order than the fields, but each one still reads or
         * writes only its own field.
         */
        public String getUpdateChapterId() {
            return updateChapterId;
        }

        public void setUpdateChapterId(String updateChapterId) {
            this.updateChapterId = updateChapterId;
        }

        public String getUpdateChapterName() {
            return updateChapterName;
        }

        public void setUpdateChapterName(String updateChapterName) {
            this.updateChapterName = updateChapterName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getNovelName() {
            return novelName;
        }

        public void setNovelName(String novelName) {
            this.novelName = novelName;
        }

        /**
         * Returns whatever object was stored, which may be null or of any type.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getNovelCoinPrice() {
            return novelCoinPrice;
        }

        public void setNovelCoinPrice(int novelCoinPrice) {
            this.novelCoinPrice = novelCoinPrice;
        }

        public String getNovelChannel() {
            return novelChannel;
        }

        public void setNovelChannel(String novelChannel) {
            this.novelChannel = novelChannel;
        }

        public int getNovelCnyPrice() {
            return novelCnyPrice;
        }

        public void setNovelCnyPrice(int novelCnyPrice) {
            this.novelCnyPrice = novelCnyPrice;
        }

        public String getNovelDescription() {
            return novelDescription;
        }

        public void setNovelDescription(String novelDescription) {
            this.novelDescription = novelDescription;
        }

        public String getNovelPic() {
            return novelPic;
        }

        public void setNovelPic(String novelPic) {
            this.novelPic = novelPic;
        }

        public String getNovelType() {
            return novelType;
        }

        public void setNovelType(String novelType) {
            this.novelType = novelType;
        }

        public String getNovelLabel() {
            return novelLabel;
        }

        public void setNovelLabel(String novelLabel) {
            this.novelLabel = novelLabel;
        }

        /**
         * Returns the stored chapter count with no check against any other field.
         */
        public int getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }

        public long getValidityDate() {
            return validityDate;
        }

        public void setValidityDate(long validityDate) {
            this.validityDate = validityDate;
        }

        public int getFreeType() {
            return freeType;
        }

        public void setFreeType(int freeType) {
            this.freeType = freeType;
        }


        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getThousandPrice() {
            return thousandPrice;
        }

        public void setThousandPrice(int thousandPrice) {
            this.thousandPrice = thousandPrice;
        }

        public int getSectionPrice() {
            return sectionPrice;
        }

        public void setSectionPrice(int sectionPrice) {
            this.sectionPrice = sectionPrice;
        }

        public long getFreeTimeFrom() {
            return freeTimeFrom;
        }

        public void setFreeTimeFrom(long freeTimeFrom) {
            this.freeTimeFrom = freeTimeFrom;
        }

        public long getFreeTimeTo() {
            return freeTimeTo;
        }

        public void setFreeTimeTo(long freeTimeTo) {
            this.freeTimeTo = freeTimeTo;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public int getTotalFavorite() {
            return totalFavorite;
        }

        public void setTotalFavorite(int totalFavorite) {
            this.totalFavorite = totalFavorite;
        }

        public int getTotalRecommend() {
            return totalRecommend;
        }

        public void setTotalRecommend(int totalRecommend) {
            this.totalRecommend = totalRecommend;
        }

        public int getTotalReject() {
            return totalReject;
        }

        public void setTotalReject(int totalReject) {
            this.totalReject = totalReject;
        }

        public int getTotalWord() {
            return totalWord;
        }

        public void setTotalWord(int totalWord) {
            this.totalWord = totalWord;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getTotalClick() {
            return totalClick;
        }

        public void setTotalClick(int totalClick) {
            this.totalClick = totalClick;
        }

        public int getSerialStatus() {
            return serialStatus;
        }

        public void setSerialStatus(int serialStatus) {
            this.serialStatus = serialStatus;
        }

        public String getParentCategoryId() {
            return parentCategoryId;
        }

        public void setParentCategoryId(String parentCategoryId) {
            this.parentCategoryId = parentCategoryId;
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

        /**
         * The return type is Object, so callers need an instanceof check before using the value.
         */
        public Object getNovelStatus() {
            return novelStatus;
        }

        public void setNovelStatus(Object novelStatus) {
            this.novelStatus = novelStatus;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public int getAuthorization() {
            return authorization;
        }

        public void setAuthorization(int authorization) {
            this.authorization = authorization;
        }

        public int getBookPursuitVolume() {
            return bookPursuitVolume;
        }

        public void setBookPursuitVolume(int bookPursuitVolume) {
            this.bookPursuitVolume = bookPursuitVolume;
        }

        /**
         * Same as getNovelStatus: an Object value whose runtime type the caller must check.
         */
        public Object getRetention() {
            return retention;
        }

        public void setRetention(Object retention) {
            this.retention = retention;
        }

        public int getDailyUpdate() {
            return dailyUpdate;
        }

        public void setDailyUpdate(int dailyUpdate) {
            this.dailyUpdate = dailyUpdate;
        }

        /**
         * Returned as Object even though the String fields nearby hold the other ids, so it cannot
         * be used as a String without a cast.
         */
        public Object getFirstChapterId() {
            return firstChapterId;
        }

        /**
         * Accepts any object, including null; no check is made.
         */
        public void setFirstChapterId(Object firstChapterId) {
            this.firstChapterId = firstChapterId;
        }
    }
}
