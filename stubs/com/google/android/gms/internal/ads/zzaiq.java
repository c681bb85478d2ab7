package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: ad settings.
 */
public final class zzaiq {
    public final String zzcks;
    public final String zzckt;
    public final boolean zzcku;
    public final boolean zzckv;
    public final List<String> zzckw;
    public final boolean zzckx;
    public final boolean zzcky;
    public final List<String> zzckz;

    public zzaiq(String a, String b, boolean c, boolean d, List<String> e, boolean f, boolean g, List<String> h) {
        zzcks = a;
        zzckt = b;
        zzcku = c;
        zzckv = d;
        zzckw = e;
        zzckx = f;
        zzcky = g;
        zzckz = h;
    }
}
