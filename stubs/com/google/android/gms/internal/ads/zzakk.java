package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here.
 */
public final class zzakk {
    private zzakk() {
    }

    /** Reports a crash of the SDK; the stand-in only logs it. */
    public static void zza(Context context, Throwable throwable) {
        android.util.Log.e("Ads", "crash in the ads handler", throwable);
    }
}
