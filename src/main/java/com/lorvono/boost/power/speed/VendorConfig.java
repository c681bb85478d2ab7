package com.lorvono.boost.power.speed;

import java.util.Map;

/**
 * One vendor's configuration for one placement: the ids to request, the content URL and how long
 * and how many loaded ads are kept.
 */
public class VendorConfig {
    public final Map<String, Object> configMap;
    public final String placementName;
    public final String placementType;
    public final String[] placementIds;
    public final String contentUrl;
    public final Vendor vendor;
    /** Seconds a loaded ad stays fresh; how many are kept; how many may load at once (-1: any). */
    int expireSeconds = 3600;
    int maxCacheCount = -1;
    int maxLoadCount = -1;

    VendorConfig(Map<String, Object> configMap, String placementName, String placementType, String[] placementIds, String contentUrl, String vendorName) {
        this.configMap = configMap;
        this.placementName = placementName;
        this.placementType = placementType;
        this.placementIds = placementIds;
        this.contentUrl = contentUrl;
        this.vendor = new Vendor(vendorName);
    }

    public void setCacheParams(int expireSeconds, int maxCacheCount, int maxLoadCount) {
        this.expireSeconds = expireSeconds;
        this.maxCacheCount = maxCacheCount;
        this.maxLoadCount = maxLoadCount;
    }

    public static final class Vendor {
        public final String name;

        Vendor(String name) {
            this.name = name;
        }
    }
}
