/*
 * Base of TypeResultBean, and through it of SearchBean and FinishedBookBean.BooksBean: a book's
 * id, cover URL, name and author.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 推荐书籍
 */
public class TypeBean {

    private String id;
    private String coverUrl;
    private String novelName;
    private String authorName;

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
}
