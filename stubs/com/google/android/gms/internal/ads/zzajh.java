package com.google.android.gms.internal.ads;

import com.lorvono.boost.power.speed.AdWebView;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the state of a loaded ad.
 */
public final class zzajh {
    public final AdWebView zzbyo;
    public final zzxn zzbtx;
    public final boolean zzceq;
    public final zzwx zzbtw;

    public zzajh(AdWebView webView, zzxn adapter, boolean nativeAd, zzwx config) {
        this.zzbyo = webView;
        this.zzbtx = adapter;
        this.zzceq = nativeAd;
        this.zzbtw = config;
    }
}
