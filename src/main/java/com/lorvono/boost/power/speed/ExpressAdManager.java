package com.lorvono.boost.power.speed;

/**
 * Express (banner) ad placements: ads loaded ahead of use; showing a placement makes sure that
 * one is ready for it.
 */
public final class ExpressAdManager {
    private static ExpressAdManager instance;
    private final AdCache cache = new AdCache("expressAds");

    private ExpressAdManager() {
    }

    public static synchronized ExpressAdManager getInstance() {
        if (instance == null) {
            instance = new ExpressAdManager();
        }
        return instance;
    }

    public void load(String[] placements) {
        for (String placement : placements) {
            cache.preload(placement, 1);
        }
    }

    public void show(String... placements) {
        for (String placement : placements) {
            if (!isLoaded(placement)) {
                cache.preload(placement, 1);
            }
        }
    }

    public boolean isLoaded(String placement) {
        return cache.has(placement);
    }
}
