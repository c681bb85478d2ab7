/*
 * Describes a recommendation keyed "Battery" that opens BatterySaverActivity.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the battery saver.
 */
public final class WorkTileCreator extends FunctionRecommend {
    public WorkTileCreator() {
        super("Battery", BatterySaverActivity.class, R.string.a5b);
    }
}
