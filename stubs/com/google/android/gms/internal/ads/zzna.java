package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a flag with its default value.
 */
public final class zzna<T> {
    final T defaultValue;

    zzna(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
