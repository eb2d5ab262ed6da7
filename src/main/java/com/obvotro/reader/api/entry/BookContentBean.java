/*
 * A chapter reply mapped by Gson on its field names. The setters let the app overwrite the name,
 * text, pay flag and both zs fields after download. toString leaves out content and
 * zsChapterSuffix, so a logged chapter shows only its metadata.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 章节内容: content is encrypted unless zsChapterLink is set; isPay/isVip "0"/"1"; chargeType 2 = whole book only
 */
public class BookContentBean {

    private String chapterId;
    private String chapterName;
    private String content;
    /**
     * Text flags: compare them with equals, not as numbers.
     */
    private String isPay;
    private String isVip;
    /**
     * An int, unlike the text flags isPay and isVip.
     */
    private int chargeType;
    private int price;
    private String zsChapterLink;
    private String zsChapterSuffix;

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getPrice() {
        return price;
    }

    public String getZsChapterLink() {
        return zsChapterLink;
    }

    public void setZsChapterLink(String zsChapterLink) {
        this.zsChapterLink = zsChapterLink;
    }

    public String getZsChapterSuffix() {
        return zsChapterSuffix;
    }

    public void setZsChapterSuffix(String zsChapterSuffix) {
        this.zsChapterSuffix = zsChapterSuffix;
    }

    @Override
    public String toString() {
        // The chapter text is left out of this string.
        return "BookContentBean{" +
                "chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", isPay='" + isPay + '\'' +
                ", isVip='" + isVip + '\'' +
                ", chargeType=" + chargeType +
                ", price=" + price +
                ", zsChapterLink='" + zsChapterLink + '\'' +
                '}';
    }
}
