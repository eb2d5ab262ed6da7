/*
 * Item type for the paged more-plate request, carried inside PlateInfoResponse. It has the same
 * novel fields as PlateNovels plus totalPage, so each item also carries a page count. All members
 * are plain fields with accessors and no checks.
 */
package com.obvotro.reader.data.bookstore.model;

public class MorePlateInfo {

    private String novelId;
    private String novelName;
    private String novelCover;
    /**
     * Typed as Object, so whatever form the value takes is kept as is, and callers must check its
     * type before use.
     */
    private Object showPic;
    private String novelAuthor;
    /**
     * A whole-number price, with no currency or unit recorded beside it.
     */
    private int originalPrice;
    private String novelSummary;
    private String novelCategoryName;
    /**
     * A double, so fractional scores such as 8.5 are kept.
     */
    private double novelScore;
    private int novelChaseNum;
    private int novelWords;
    /**
     * Counts are ints, limited to 2147483647.
     */
    private int novelClickNum;
    /**
     * Defaults to 0 when never set, as do the other int fields.
     */
    private int totalPage;

    /**
     * Returns the stored page count unchanged, with no bounds applied.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getNovelName() {
        return novelName;
    }

    public void setNovelName(String novelName) {
        this.novelName = novelName;
    }

    public String getNovelCover() {
        return novelCover;
    }

    public void setNovelCover(String novelCover) {
        this.novelCover = novelCover;
    }

    public Object getShowPic() {
        return showPic;
    }

    public void setShowPic(Object showPic) {
        this.showPic = showPic;
    }

    public String getNovelAuthor() {
        return novelAuthor;
    }

    public void setNovelAuthor(String novelAuthor) {
        this.novelAuthor = novelAuthor;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getNovelSummary() {
        return novelSummary;
    }

    public void setNovelSummary(String novelSummary) {
        this.novelSummary = novelSummary;
    }

    public String getNovelCategoryName() {
        return novelCategoryName;
    }

    public void setNovelCategoryName(String novelCategoryName) {
        this.novelCategoryName = novelCategoryName;
    }

    public double getNovelScore() {
        return novelScore;
    }

    public void setNovelScore(double novelScore) {
        this.novelScore = novelScore;
    }

    public int getNovelChaseNum() {
        return novelChaseNum;
    }

    public void setNovelChaseNum(int novelChaseNum) {
        this.novelChaseNum = novelChaseNum;
    }

    public int getNovelWords() {
        return novelWords;
    }

    public void setNovelWords(int novelWords) {
        this.novelWords = novelWords;
    }

    public int getNovelClickNum() {
        return novelClickNum;
    }

    public void setNovelClickNum(int novelClickNum) {
        this.novelClickNum = novelClickNum;
    }
}
