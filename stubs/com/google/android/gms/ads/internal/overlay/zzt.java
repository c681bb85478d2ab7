package com.google.android.gms.ads.internal.overlay;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: told when an overlay leaves the app.
 */
public interface zzt {
    void zzbl();
}
