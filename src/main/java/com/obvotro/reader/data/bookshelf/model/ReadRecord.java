/*
 * Wraps the cloud reading history as a list of entries, each giving the book, the chapter last
 * read, when it was read and how far along the book it is. Every field is read-only, with no
 * setters.
 */
package com.obvotro.reader.data.bookshelf.model;

import java.util.List;

/**
 * class describe 云端阅读记录
 */
public class ReadRecord {

    /**
     * Null when nothing filled it, so callers must check it before iterating.
     */
    private List<ReadRecordBean> readRecord;

    public List<ReadRecordBean> getReadRecord() {
        return readRecord;
    }


    public static class ReadRecordBean {

        private String novelId;
        private String coverUrl;
        private String novelName;
        private String chapterId;
        private String chapterName;
        /**
         * The only long field: the reading time is kept as a number, not as formatted text.
         */
        private long readTimeMs;
        private int chapterIndex;
        private int chapterNum;
        private String lastChapterName;
        private String zsBookId;

        public String getNovelId() {
            return novelId;
        }

        public String getCoverUrl() {
            return coverUrl;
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

        public long getReadTimeMs() {
            return readTimeMs;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public String getLastChapterName() {
            return lastChapterName;
        }

        public String getZsBookId() {
            return zsBookId;
        }
    }
}
