package com.lorvono.boost.power.speed;

import java.util.List;

/**
 * Native ad placements: loaders for them, and ads loaded ahead of use.
 */
public final class AdLoaderFactory {
    private static AdLoaderFactory instance;
    private static final AdCache cache = new AdCache("nativeAds");

    public final PlacementController placementController = new PlacementController();

    /** Turns placements off in this process: their waiting ads are released. */
    public static final class PlacementController {
        public void deactivate(String[] placements) {
            for (String placement : placements) {
                for (LoadedAd ad : cache.take(placement, LoadedAd.class)) {
                    ad.release();
                }
            }
        }
    }

    private AdLoaderFactory() {
    }

    public static synchronized AdLoaderFactory getInstance() {
        if (instance == null) {
            instance = new AdLoaderFactory();
        }
        return instance;
    }

    public static AdLoader create(String placement) {
        return new AdLoader(placement);
    }

    public static AdLoader forPlacement(String placement) {
        return create(placement);
    }

    /** Starts loading one ad ahead for each placement. */
    public void load(String... placements) {
        for (String placement : placements) {
            preload(placement);
        }
    }

    public static void preload(String placement) {
        cache.preload(placement, 1);
    }

    /** The fresh preloaded ads of the placement, taken out of the cache; empty when there are none. */
    public static List<NativeAd> getNativeAds(String placement) {
        return cache.take(placement, NativeAd.class);
    }
}
