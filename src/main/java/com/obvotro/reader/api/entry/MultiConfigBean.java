/*
 * Holds one pricing option: original price, discount, price to pay, an enabled marker, a code, a
 * type and descriptive text. Every value is stored exactly as set. payPrice is not computed from
 * originalPrice and discount, and isEnabled is a String, so callers compare its text rather than
 * test a boolean.
 */
package com.obvotro.reader.api.entry;

public class MultiConfigBean {

    /*原价*/
    private int originalPrice;
    /*折扣*/
    private int discount;
    /* 是否可用*/
    private String isEnabled;
    /**
     * mutiCode is an int and mutiType a String; the class never relates one to the other.
     */
    private int mutiCode;
    private String mutiType;
    /*折扣文案*/
    private String discountDesc;
    /*应付费用*/
    private int payPrice;

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getMutiCode() {
        return mutiCode;
    }

    public void setMutiCode(int mutiCode) {
        this.mutiCode = mutiCode;
    }

    public String getMutiType() {
        return mutiType;
    }

    public void setMutiType(String mutiType) {
        this.mutiType = mutiType;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }
}
