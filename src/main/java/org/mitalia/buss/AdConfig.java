package org.mitalia.buss;

public class AdConfig {
    public static final String[] slotIds = {"YOUR_AD_SLOT_ID_1"};

    public static String getAppId() {
        return "YOUR_AD_APP_ID";
    }

    public static String getExpressBannerAdId() {
        return "YOUR_AD_SLOT_ID_2";
    }

    public static String getFeedAdId() {
        return "YOUR_AD_SLOT_ID_3";
    }

    /**
     * Type 1 always gets a fixed slot. Any other type picks uniformly from slotIds, and the index
     * stays in 0..length-1 because Math.random() is below 1.
     */
    public static String getRandomAdId(int type) {
        if (type ==1) return "YOUR_AD_SLOT_ID_4";
        else return slotIds[(int) Math.floor(Math.random()*slotIds.length)];
    }

    public static String getRewardVideoAdId(int type) {
        return "YOUR_AD_SLOT_ID_5";
    }

    public static Boolean isEnabled() {
        return true;
    }
}
