/*
 * Describes one weekday entry of a weekly sign record. It keeps the day both as an int and as a
 * display string, along with a voucher amount and a sign status, all stored without checks.
 */
package com.obvotro.reader.data.signin.model;

public class UserWeekSignBean {

    /**
     * Kept apart from weekdayStr, so setting one does not update the other.
     */
    private int weekday;

    private String weekdayStr;

    private int voucher;

    private int signStatus;


    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public String getWeekdayStr() {
        return weekdayStr;
    }

    public void setWeekdayStr(String weekdayStr) {
        this.weekdayStr = weekdayStr;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
