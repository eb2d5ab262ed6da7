package com.obvotro.reader.api.entry;

/**
 * class describe 搜索结果
 */
public class SearchBean {

    private String id;
    private String coverUrl;
    private String novelName;
    private String authorName;
    private String content;
    private String join;
    private int bookPursuitVolume;
    private String parentCategoryName;
    private String categoryName;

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

    public String getJoin() {
        return join;
    }

    public int getBookPursuitVolume() {
        return bookPursuitVolume;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
