/*
 * Holds one VIP level icon: its image address and a text description.
 */
package com.obvotro.reader.data.vip.model;

/**
 * class describe VIP 等级图标
 */
public class VipDisplay {

    private String imageUrl;
    private String iconDescription;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconDescription() {
        return iconDescription;
    }
}
