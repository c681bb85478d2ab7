package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: what an overlay launches.
 */
public final class zzc {
    public final Intent intent;

    public zzc(Intent intent) {
        this.intent = intent;
    }
}
