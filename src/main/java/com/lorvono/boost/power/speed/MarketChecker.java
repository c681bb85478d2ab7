package com.lorvono.boost.power.speed;

/**
 * Whether a market app is installed on the device.
 */
public final class MarketChecker {
    private MarketChecker() {
    }

    public static boolean isGooglePlayInstalled() {
        return isMarketInstalled("com.android.vending");
    }

    public static boolean isMarketInstalled(String packageName) {
        return packageName != null && PackageUtils.isInstalled(packageName);
    }
}
