package com.lorvono.boost.power.speed;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: it holds an ad listener.
 */
public final class AdListenerHolder {
    public final alh listener;

    public AdListenerHolder(alh listener) {
        this.listener = listener;
    }
}
