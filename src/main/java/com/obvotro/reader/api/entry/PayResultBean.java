package com.obvotro.reader.api.entry;

/**
 * class describe 购买结果: the balances after the purchase
 */
public class PayResultBean {

    private double currency;
    private double voucher;

    public double getCurrency() {
        return currency;
    }

    public double getVoucher() {
        return voucher;
    }
}
