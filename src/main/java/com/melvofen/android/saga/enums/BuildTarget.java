/*
 * Pairs each distribution channel with an ad unit id and a display name, and serves the pair for
 * one active channel held in a private static field. That field is set only at its declaration, to
 * GOOGLE, so both static getters return GOOGLE's values.
 */
package com.melvofen.android.saga.enums;

public enum BuildTarget {

    CONSOLIDATED("YOUR_AD_UNIT_ID_1", "Consolidated"),

    GOOGLE("YOUR_AD_UNIT_ID_2", "Google"),
    AMAZON("YOUR_AD_UNIT_ID_3", "Amazon"),
    HANDSTER("YOUR_AD_UNIT_ID_4", "Handster"),
    GETJAR("YOUR_AD_UNIT_ID_5", "GetJar"),
    SLIDEME("YOUR_AD_UNIT_ID_6", "SlideMe"),
    MOBANGO("YOUR_AD_UNIT_ID_7", "Mobango"),

    INDIE("YOUR_AD_UNIT_ID_8", "Samsung"),
    LG("YOUR_AD_UNIT_ID_9", "LG"),
    SOFTONIC("YOUR_AD_UNIT_ID_1", "Softonic"),
    ONEMOBILE("YOUR_AD_UNIT_ID_1", "1Mobile");

    private final String adUnitId;
    private final String displayName;

    private BuildTarget(String adUnitId, String displayName) {
        this.adUnitId = adUnitId;
        this.displayName = displayName;
    }

/*-------------------------------------------[Active Objects]-------------------------------------------------------------------*/


    private static BuildTarget activeTarget = GOOGLE;
    /**
     * Several constants share an ad unit id, so the id alone does not identify a channel.
     */
    public static String getActiveAdUnitId() {
        return activeTarget.adUnitId;
    }

    public static String getActiveDisplayName() {
        return activeTarget.displayName;
    }
}
