package com.lorvono.boost.power.speed;

/**
 * The ad rule ("Ad" in the placements' priorities): the full-screen ad after a function, and the
 * ad of the fast boost, which FastBoostView loads itself, so it makes no placement of its own.
 */
public final class Rule extends FullscreenAdSpec implements FastBoostFactory {
    public Rule() {
        super("Ad");
    }

    @Override
    public String getPlacementName() {
        return "Ad";
    }

    @Override
    public boolean isCreatorValid() {
        return isAvailable();
    }

    @Override
    public FastBoostPlacement createPlacement() {
        return null;
    }
}
