package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: its background executor.
 */
public final class zzaoe {
    public static final Executor zzcvy = Executors.newSingleThreadExecutor();

    private zzaoe() {
    }
}
