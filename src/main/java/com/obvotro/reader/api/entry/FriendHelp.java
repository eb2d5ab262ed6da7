/*
 * One friend-boost entry: the friend's head image, phone and the amount added. It is read-only
 * after parsing.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 好友助力记录
 */
public class FriendHelp {

    private String headImg;
    private String phone;
    private int addNum;

    public String getHeadImg() {
        return headImg;
    }

    public String getPhone() {
        return phone;
    }

    public int getAddNum() {
        return addNum;
    }
}
