package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here.
 */
public final class zzamy {
    private zzamy() {
    }

    /** Debug logging can be changed only when the app is debuggable. */
    public static boolean zzbl(Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether debug logging is forced on; never here. */
    public static boolean zzsk() {
        return false;
    }
}
