/*
 * A review comment parsed by Gson. reviewComment is itself a CommentBean, so a reply can carry the
 * comment it answers, to any depth. Only likeNum and isLike have setters, so a like can be shown
 * locally without parsing again.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 书评: reviewComment is the comment this one replies to
 */
public class CommentBean {

    private int id;
    private String userName;
    private String headPic;
    private String content;
    /**
     * A long value; its unit is not set here.
     */
    private long createDate;
    private int likeNum;
    private int isLike;
    /**
     * Text, while id is an int.
     */
    private String bookReviewCommentId;
    private CommentBean reviewComment;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getBookReviewCommentId() {
        return bookReviewCommentId;
    }

    public CommentBean getReviewComment() {
        return reviewComment;
    }
}
