package com.lorvono.boost.power.speed;

/**
 * The full-screen ad after the junk clean.
 */
public final class CleanFullscreenAd extends FullscreenAdSpec {
    public CleanFullscreenAd() {
        super("CleanFullscreenAd");
    }
}
