package com.lorvono.boost.power.speed;

/**
 * The full-screen ad after the memory boost.
 */
public final class BoostFullscreenAd extends FullscreenAdSpec {
    public BoostFullscreenAd() {
        super("BoostFullscreenAd");
    }
}
