package com.lorvono.boost.power.speed;

/**
 * The contents of the scan placement, asked in order of the configuration's priorities.
 */
public final class ScanPlacementManager {
    private static ScanPlacementManager instance;
    public final PlacementRegistry<FastBoostFactory> placements = new PlacementRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsA", "Scan", "Priority"});

    public static synchronized ScanPlacementManager getInstance() {
        if (instance == null) {
            instance = new ScanPlacementManager();
        }
        return instance;
    }

    public void register(FastBoostFactory factory) {
        placements.add(factory);
    }
}
