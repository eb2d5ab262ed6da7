package com.obvotro.reader.api.entry;

/**
 * class describe 排行榜书籍
 */
public class TypeResultBean {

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
