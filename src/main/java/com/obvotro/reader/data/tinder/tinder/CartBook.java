package com.obvotro.reader.data.tinder.tinder;

/**
 * class describe 收藏夹书籍: id is the book id
 */
public class CartBook {

    private String id;
    private String coverUrl;
    private String novelName;
    private String authorName;
    private String novelDescription;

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

    public String getNovelDescription() {
        return novelDescription;
    }
}
