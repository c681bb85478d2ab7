package com.google.android.gms.ads.internal;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: an interstitial's display settings.
 */
public final class zzaq {
    public final boolean zzze;
    public final boolean zzzf;
    public final String zzzg;
    public final boolean zzzh;
    public final float zzzi;
    public final int zzzj;
    public final boolean zzzk;
    public final boolean zzzl;
    public final boolean zzzm;

    public zzaq(boolean a, boolean b, String c, boolean d, float e, int f, boolean g, boolean h, boolean i) {
        zzze = a;
        zzzf = b;
        zzzg = c;
        zzzh = d;
        zzzi = e;
        zzzj = f;
        zzzk = g;
        zzzl = h;
        zzzm = i;
    }
}
