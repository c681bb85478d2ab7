package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here.
 */
public final class zzamu {
    private zzamu() {
    }

    /** Whether Google Play services is installed on the device. */
    public static boolean zzbh(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
