package com.obvotro.reader.api.entry;

/**
 * class describe 限时充值活动: rules text and the seconds left
 */
public class RechargeActivityRule {

    private String activityRules;
    private long lastTime;

    public String getActivityRules() {
        return activityRules;
    }

    public long getLastTime() {
        return lastTime;
    }
}
