package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a mediation response.
 */
public final class zzxe {
    public final zzwx zzbtw;
    public final zzxn zzbtx;

    public zzxe(zzwx config, zzxn adapter) {
        this.zzbtw = config;
        this.zzbtx = adapter;
    }
}
