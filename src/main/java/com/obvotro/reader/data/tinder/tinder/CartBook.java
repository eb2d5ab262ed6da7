package com.obvotro.reader.data.tinder.tinder;

/**
 * One book of the wish list (shoppingCart/getCartBookListAll).
 */
public class CartBook {
    private String id;
    private String novelName;
    private String coverUrl;
    private String authorName;
    private String novelDescription;

    public String getId() {
        return id;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getNovelDescription() {
        return novelDescription;
    }
}
