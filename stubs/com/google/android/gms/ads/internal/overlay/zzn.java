package com.google.android.gms.ads.internal.overlay;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: an overlay's listener (closed, opened, resumed, paused).
 */
public interface zzn {
    void zzcb();

    void zzcc();

    void onResume();

    void onPause();
}
