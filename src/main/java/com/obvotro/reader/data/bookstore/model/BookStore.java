/*
 * Plain data holder for one store plate: its name, type, display type, limited-free time, and its
 * novels as nested PlateNovelsBean records. It mirrors BasicList but is fixed to the nested bean
 * instead of a type parameter. That bean stores the score as an int, while PlateNovels and
 * MorePlateInfo use double. All members are plain fields with getters and setters and no checks.
 */
package com.obvotro.reader.data.bookstore.model;

import java.util.List;

public class BookStore {

    private String plateName;
    private String plateType;
    private int showType;
    /**
     * Held as an int, so at most 2147483647, about 24.8 days in milliseconds.
     */
    private int limitFreeTimeMs;
    /**
     * Null until setPlateNovels is called; getPlateNovels returns the stored list itself, so a
     * caller's changes to it show here.
     */
    private List<PlateNovelsBean> plateNovels;

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getLimitFreeTimeMs() {
        return limitFreeTimeMs;
    }

    public void setLimitFreeTimeMs(int limitFreeTimeMs) {
        this.limitFreeTimeMs = limitFreeTimeMs;
    }

    public List<PlateNovelsBean> getPlateNovels() {
        return plateNovels;
    }

    public void setPlateNovels(List<PlateNovelsBean> plateNovels) {
        this.plateNovels = plateNovels;
    }

    /**
     * Static, so its instances exist without any enclosing BookStore.
     */
    public static class PlateNovelsBean {

        /**
         * The id is a String, like the ids that PlateNovels and MorePlateInfo carry.
         */
        private String novelId;
        private String novelName;
        private String novelCover;
        private String novelAuthor;
        /**
         * A whole-number price; a fractional part cannot be held.
         */
        private int originalPrice;
        private String novelSummary;
        private String novelCategoryName;
        /**
         * An int score keeps only whole values, so a score like 8.5 cannot be stored here, unlike
         * in PlateNovels.
         */
        private int novelScore;
        private int novelChaseNum;
        /**
         * Word, chase and click counts are ints and cannot exceed 2147483647.
         */
        private int novelWords;
        private int novelClickNum;

        public String getNovelId() {
            return novelId;
        }

        public void setNovelId(String novelId) {
            this.novelId = novelId;
        }

        public String getNovelName() {
            return novelName;
        }

        public void setNovelName(String novelName) {
            this.novelName = novelName;
        }

        public String getNovelCover() {
            return novelCover;
        }

        public void setNovelCover(String novelCover) {
            this.novelCover = novelCover;
        }

        public String getNovelAuthor() {
            return novelAuthor;
        }

        public void setNovelAuthor(String novelAuthor) {
            this.novelAuthor = novelAuthor;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getNovelSummary() {
            return novelSummary;
        }

        public void setNovelSummary(String novelSummary) {
            this.novelSummary = novelSummary;
        }

        public String getNovelCategoryName() {
            return novelCategoryName;
        }

        public void setNovelCategoryName(String novelCategoryName) {
            this.novelCategoryName = novelCategoryName;
        }

        public int getNovelScore() {
            return novelScore;
        }

        public void setNovelScore(int novelScore) {
            this.novelScore = novelScore;
        }

        public int getNovelChaseNum() {
            return novelChaseNum;
        }

        public void setNovelChaseNum(int novelChaseNum) {
            this.novelChaseNum = novelChaseNum;
        }

        public int getNovelWords() {
            return novelWords;
        }

        public void setNovelWords(int novelWords) {
            this.novelWords = novelWords;
        }

        public int getNovelClickNum() {
            return novelClickNum;
        }

        public void setNovelClickNum(int novelClickNum) {
            this.novelClickNum = novelClickNum;
        }
    }
}
