package com.lorvono.boost.power.speed;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package (an ad size).
 */
public final class alk {
    public final int width;
    public final int height;

    public alk(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
