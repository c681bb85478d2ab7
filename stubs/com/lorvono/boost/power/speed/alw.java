package com.lorvono.boost.power.speed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzly;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package (a publisher interstitial).
 */
public final class alw {
    public final zzly a;

    public alw(Context context) {
        a = new zzly();
    }

    /** Sets the listener; null detaches it. */
    public void a(alh listener) {
        a.listener = listener;
    }

    /** Shows a loaded interstitial: the listener hears it open. */
    public boolean show() {
        if (!a.isLoaded()) {
            return false;
        }
        if (a.listener != null) {
            a.listener.onAdOpened();
        }
        return true;
    }
}
