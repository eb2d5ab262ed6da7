package com.obvotro.reader.data.vip.model;

/**
 * class describe VIP 特权: id 1..8 picks the icon
 */
public class VipPrivilege {

    private int id;
    private String iconName;

    public int getId() {
        return id;
    }

    public String getIconName() {
        return iconName;
    }
}
