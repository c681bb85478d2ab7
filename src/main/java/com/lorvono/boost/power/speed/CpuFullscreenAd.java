package com.lorvono.boost.power.speed;

/**
 * The full-screen ad after the CPU cooler.
 */
public final class CpuFullscreenAd extends FullscreenAdSpec {
    public CpuFullscreenAd() {
        super("CpuFullscreenAd");
    }
}
