/*
 * Holds one titled group of books for the VIP page: a message string and a list of book entries
 * with name, description, author, two category names and cover. Every member is read-only.
 */
package com.obvotro.reader.data.vip.model;

import java.util.List;

/**
 * class describe 我的VIP: one group (mes is its title) of books
 */
public class MyVip {

    private String mes;
    /**
     * May be null when the group carries no books.
     */
    private List<DataBean> data;

    public String getMes() {
        return mes;
    }

    public List<DataBean> getData() {
        return data;
    }


    public static class DataBean {

        private String bookId;
        private String novelName;
        private String description;
        private String authorName;
        /**
         * Field names keep their spelling because getters and, likely, the incoming keys use it.
         */
        private String catogoryName;
        private String pcatogoryName;
        private String coverUrl;

        public String getBookId() {
            return bookId;
        }

        public String getNovelName() {
            return novelName;
        }

        public String getDescription() {
            return description;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getCatogoryName() {
            return catogoryName;
        }

        public String getPcatogoryName() {
            return pcatogoryName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
