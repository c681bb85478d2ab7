package com.lorvono.boost.power.speed;

/**
 * Readies what the screen after a promotion shows: the done page's native ads.
 */
public final class CacheWarmer {
    private CacheWarmer() {
    }

    public static void warm() {
        AdLoaderFactory.preload("BoostDone");
    }
}
