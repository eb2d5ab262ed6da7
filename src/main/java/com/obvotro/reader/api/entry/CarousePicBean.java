package com.obvotro.reader.api.entry;

/**
 * class describe 书城轮播图: type 1 = book detail (content is the book id), type 2 = web page (content is the url)
 */
public class CarousePicBean {

    private int type;
    private String content;
    private String novelName;
    private String indexPic;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getNovelName() {
        return novelName;
    }

    public String getIndexPic() {
        return indexPic;
    }
}
