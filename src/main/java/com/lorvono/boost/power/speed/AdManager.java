/*
 * Lazily created process-wide singleton that picks an ad view from a registry of five named
 * placements. getAd asks the registry to select a provider with a null list and returns null when
 * none is chosen.
 */
package com.lorvono.boost.power.speed;

import java.util.List;

public class AdManager {
    private static AdManager instance;

    private static final String TAG = AdManager.class.getName();

    public PlacementRegistry<AdProvider> placements = new PlacementRegistry<>(new String[]{"Application",
            "ContentRecommendRule", "PlacementsA", "SecurityReport", "Priority"});

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    public final AdView getAd() {
        AdProvider provider = placements.select((List) null);
        return provider == null ? null : provider.getAdView();
    }
}
