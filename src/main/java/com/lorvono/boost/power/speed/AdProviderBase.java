package com.lorvono.boost.power.speed;

/**
 * Something that a PlacementRegistry can pick for a placement: its name in the priority lists of
 * the configuration, and whether it may be shown now.
 */
public interface AdProviderBase {
    String getPlacementName();

    boolean isCreatorValid();
}
