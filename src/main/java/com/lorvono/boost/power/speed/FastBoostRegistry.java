/*
 * Lazily created singleton holding the FastBoost placement registry, read from a config path
 * ending in Priority; FastBoostView consults it, and factories join through register.
 */
package com.lorvono.boost.power.speed;

public final class FastBoostRegistry {

    public static synchronized FastBoostRegistry getInstance() {
        if (instance == null) {
            instance = new FastBoostRegistry();
        }
        return instance;
    }

    private static FastBoostRegistry instance;

    public PlacementRegistry<FastBoostFactory> placements = new PlacementRegistry<>(new String[]{"Application", "ContentRecommendRule", "PlacementsA", "FastBoost", "Priority"});

    public final void register(FastBoostFactory factory) {
        placements.add(factory);
    }
}
