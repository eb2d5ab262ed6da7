package com.obvotro.reader.api.entry;

import java.util.List;

/**
 * class describe 完本/免费书籍分页: page is the number of pages
 */
public class FinishedBookBean {

    private int page;
    private List<BooksBean> books;

    public int getPage() {
        return page;
    }

    public List<BooksBean> getBooks() {
        return books;
    }


    public static class BooksBean {

        private String id;
        private String coverUrl;
        private String novelName;
        private String authorName;
        private String content;
        private String parentCategoryName;

        public String getId() {
            return id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getNovelName() {
            return novelName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getContent() {
            return content;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }
    }
}
