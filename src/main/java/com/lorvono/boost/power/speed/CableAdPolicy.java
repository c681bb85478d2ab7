package com.lorvono.boost.power.speed;

/**
 * When the Cable express ad (on the charging screens) is refreshed: while ads are on.
 */
public final class CableAdPolicy {
    private CableAdPolicy() {
    }

    public static boolean shouldRefresh() {
        return AdSupport.isEnabled();
    }

    public static boolean isCableLoaded() {
        return ExpressAdManager.getInstance().isLoaded("Cable");
    }
}
