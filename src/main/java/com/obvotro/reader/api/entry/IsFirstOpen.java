/*
 * Wraps one int flag with a getter and setter; the setter accepts any int, not only 1 or 0.
 */
package com.obvotro.reader.api.entry;

/**
 *class describe 判断是否第一次打开应用
 *
 */

public class IsFirstOpen {

    /*1代表第一次打开，0代表不是第一次打开*/
    private int isFisrstOpen;

    public int getIsFisrstOpen() {
        return isFisrstOpen;
    }

    public void setIsFisrstOpen(int isFisrstOpen) {
        this.isFisrstOpen = isFisrstOpen;
    }
}
