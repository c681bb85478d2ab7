package com.lorvono.boost.power.speed;

/**
 * The full-screen ad after the battery saver.
 */
public final class BatteryFullscreenAd extends FullscreenAdSpec {
    public BatteryFullscreenAd() {
        super("BatteryFullscreenAd");
    }
}
