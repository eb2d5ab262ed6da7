/*
 * Holds the book-store front page data as four lists of the same RankMainBean type, each read and
 * replaced wholesale through a getter and setter pair. The lists are stored and returned as the
 * same references, so a caller that changes a returned list changes this object's contents.
 * RankMainBean mixes book fields with three further fields, isTitle, spanSize and marginStart,
 * that its setters adjust per entry.
 */
package com.obvotro.reader.api.entry;

import java.util.List;

/**
 *class describe 书城fragmen首页实体类
 *
 */
public class BookStoreMainBean {

    /**
     * Each of the four lists is null until its setter runs, so callers must check before
     * iterating.
     */
    private List<RankMainBean> newBook;
    private List<RankMainBean> weekRecommend;
    private List<RankMainBean> collection;
    private List<RankMainBean> stormClouds;

    public List<RankMainBean> getNewBook() {
        return newBook;
    }

    public void setNewBook(List<RankMainBean> newBook) {
        this.newBook = newBook;
    }

    public List<RankMainBean> getWeekRecommend() {
        return weekRecommend;
    }

    public void setWeekRecommend(List<RankMainBean> weekRecommend) {
        this.weekRecommend = weekRecommend;
    }

    public List<RankMainBean> getCollection() {
        return collection;
    }

    public void setCollection(List<RankMainBean> collection) {
        this.collection = collection;
    }

    public List<RankMainBean> getStormClouds() {
        return stormClouds;
    }

    public void setStormClouds(List<RankMainBean> stormClouds) {
        this.stormClouds = stormClouds;
    }

    /**
     * It is static nested so it can be created without an outer BookStoreMainBean; each instance
     * is one entry in one of the four lists.
     */
    public static class RankMainBean {

        private String authorName;
        private String novelName;
        private String retention;
        private String coverUrl;
        private String id;
        private int bookPursuitVolume;
        /**
         * join and content are free strings; nothing here parses or combines them.
         */
        private String join;
        private String content;
        /**
         * Defaults to false; getIsTitle and setIsTitle are its only accessors.
         */
        private boolean isTitle;
        /**
         * Starts at 3, not 0, so an entry never passed to setSpanSize still reports 3 from
         * getSpanSize.
         */
        private int spanSize = 3;
        /**
         * Defaults to 0 and is stored exactly as set.
         */
        private int marginStart;


        public int getMarginStart() {
            return marginStart;
        }

        public void setMarginStart(int marginStart) {
            this.marginStart = marginStart;
        }

        public boolean getIsTitle() {
            return isTitle;
        }

        public void setIsTitle(boolean isTitle) {
            this.isTitle = isTitle;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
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

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJoin() {
            return join;
        }

        public void setJoin(String join) {
            this.join = join;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNovelName() {
            return novelName;
        }

        public void setNovelName(String novelName) {
            this.novelName = novelName;
        }

        public String getRetention() {
            return retention;
        }

        public void setRetention(String retention) {
            this.retention = retention;
        }
    }
}
