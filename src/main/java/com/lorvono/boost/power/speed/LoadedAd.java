package com.lorvono.boost.power.speed;

/**
 * An ad that a vendor loaded for a placement. It is fresh for the vendor's expiry time and is
 * released once used.
 */
public class LoadedAd {
    public final VendorConfig vendorConfig;
    private final long loadedAt = System.currentTimeMillis();
    public boolean released;

    public LoadedAd(VendorConfig vendorConfig) {
        this.vendorConfig = vendorConfig;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > vendorConfig.expireSeconds * 1000L;
    }

    /** Frees what the ad holds; a released ad is not shown again. */
    public void release() {
        if (!released) {
            released = true;
            onRelease();
        }
    }

    protected void onRelease() {
    }
}
