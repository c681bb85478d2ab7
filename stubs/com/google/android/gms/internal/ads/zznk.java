package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the SDK's flags.
 */
public final class zznk {
    public static final zzna<Boolean> zzazr = new zzna<>(false);
    public static final zzna<Boolean> zzaxr = new zzna<>(false);
    public static final zzna<String> zzaxs = new zzna<>("{{AEID}}");
    public static final zzna<Boolean> zzbcs = new zzna<>(false);
    public static final zzna<Boolean> zzayd = new zzna<>(false);
    public static final zzna<Integer> zzbck = new zzna<>(0);
    public static final zzna<Integer> zzbcl = new zzna<>(8388608);
    public static final zzna<Boolean> zzbdi = new zzna<>(false);

    private zznk() {
    }

    /** The flags take their defaults; there is no server to read others from. */
    public static void initialize(Context context) {
    }
}
