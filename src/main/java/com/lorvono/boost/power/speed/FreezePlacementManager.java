package com.lorvono.boost.power.speed;

/**
 * The contents of the app-lock (freeze) placement, asked in order of the configuration's priorities.
 */
public final class FreezePlacementManager {
    private static FreezePlacementManager instance;
    public final PlacementRegistry<FastBoostFactory> placements = new PlacementRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsA", "Freeze", "Priority"});

    public static synchronized FreezePlacementManager getInstance() {
        if (instance == null) {
            instance = new FreezePlacementManager();
        }
        return instance;
    }

    public void register(FastBoostFactory factory) {
        placements.add(factory);
    }
}
