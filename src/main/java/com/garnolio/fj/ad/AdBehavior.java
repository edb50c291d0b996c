/*
 * Names the ad events reported to the server, each carrying the lowercase type string that getType
 * returns.
 */
package com.garnolio.fj.ad;

/**
 * 广告行为类型，type 作为 adBehavior 上报
 */
public enum AdBehavior {
    AD_REQUEST("request"),
    AD_SHOW("show"),
    AD_CLICK("click"),
    AD_SKIP("skip"),
    AD_CLOSE("close");

    private final String type;

    AdBehavior(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
