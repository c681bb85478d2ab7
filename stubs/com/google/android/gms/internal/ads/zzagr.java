package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the rewarded video manager.
 */
public final class zzagr {
    private static zzagr instance;
    private final Map<String, zzaib> adapters = new HashMap<>();

    /** The rewarded video manager, or null before one is made. */
    public static synchronized zzagr zzox() {
        return instance;
    }

    public static synchronized zzagr zzb(zzagr manager) {
        instance = manager;
        return manager;
    }

    public void zza(String className, zzaib adapter) {
        adapters.put(className, adapter);
    }

    /** The adapter of the given class name, or null. */
    public zzaib zzca(String className) {
        return adapters.get(className);
    }
}
