package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here.
 */
public final class zzaki {
    private zzaki() {
    }

    /** Runs the task on the SDK's background executor. */
    public static void zzb(Runnable runnable) {
        zzaoe.zzcvy.execute(runnable);
    }
}
