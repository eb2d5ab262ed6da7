package com.obvotro.reader.api.entry;

/**
 * class describe 活动充值档位: pay price, get activityPrice (元)
 */
public class ActivityRechargePrice {

    private int price;
    private int activityPrice;

    public int getPrice() {
        return price;
    }

    public int getActivityPrice() {
        return activityPrice;
    }
}
