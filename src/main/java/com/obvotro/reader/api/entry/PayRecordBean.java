/*
 * One recharge record. payMethod is compared with PayMethod_WX. The amount, book coins and time
 * have setters and can be changed after parsing.
 */
package com.obvotro.reader.api.entry;

/**
 * class describe 充值记录: rechargeTime in ms
 */
public class PayRecordBean {

    /** payMethod of a WeChat payment (anything else is Alipay) */
    public static final String PayMethod_WX = "wx";

    /**
     * Compare it with PayMethod_WX using equals.
     */
    private String payMethod;
    private double rechargeAmount;
    /**
     * The coin amounts are text, while rechargeAmount is a double.
     */
    private String bookCoin;
    private String giftCoin;
    private long rechargeTime;

    public String getPayMethod() {
        return payMethod;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getBookCoin() {
        return bookCoin;
    }

    public void setBookCoin(String bookCoin) {
        this.bookCoin = bookCoin;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(long rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
