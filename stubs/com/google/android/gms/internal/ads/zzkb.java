package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the flag reader.
 */
public final class zzkb {
    private static final zzkb instance = new zzkb();

    private zzkb() {
    }

    public static zzkb zzik() {
        return instance;
    }

    public static zzkb zzif() {
        return instance;
    }

    public <T> T zzd(zzna<T> flag) {
        return flag.defaultValue;
    }
}
