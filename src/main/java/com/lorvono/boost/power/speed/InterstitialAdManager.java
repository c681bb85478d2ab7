package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Interstitial placements: loaders for them, and interstitials loaded ahead of use.
 */
public final class InterstitialAdManager {
    private static InterstitialAdManager instance;
    private static final AdCache cache = new AdCache("interstitialAds");

    private InterstitialAdManager() {
    }

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /** A loader that starts on the main thread right after the caller has set its listener. */
    public static InterstitialAdLoader createLoader(String placement) {
        final InterstitialAdLoader loader = new InterstitialAdLoader(placement);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
        return loader;
    }

    /** Starts loading one interstitial ahead for each placement. */
    public void load(String[] placements) {
        for (String placement : placements) {
            preload(1, placement);
        }
    }

    public static void preload(int count, String placement) {
        cache.preload(placement, count);
    }

    public static boolean isLoaded(String placement) {
        return cache.has(placement);
    }

    /** The fresh preloaded interstitials of the placement, taken out of the cache. */
    public static List<InterstitialAd> getLoadedAds(String placement) {
        return cache.take(placement, InterstitialAd.class);
    }
}
