/*
 * Plain bean for one VIP pricing option, filled field by field through its setters.
 * VIPRepository.getVipPriceList returns a list of these.
 */
package com.obvotro.reader.data.vip.model;

public class VipPrice {
    private int id;
    /**
     * Held as a String, so it is not usable for arithmetic without parsing.
     */
    private String duration;
    private int discounts;
    /**
     * The only floating-point amount here, while discounts and outOfPocket are int. Nothing in
     * this class converts between them or checks that they agree.
     */
    private double monthlyPrice;
    private int outOfPocket;
    private String descri;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDiscounts() {
        return discounts;
    }

    public void setDiscounts(int discounts) {
        this.discounts = discounts;
    }

    public double getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(double monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public int getOutOfPocket() {
        return outOfPocket;
    }

    public void setOutOfPocket(int outOfPocket) {
        this.outOfPocket = outOfPocket;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }
}
