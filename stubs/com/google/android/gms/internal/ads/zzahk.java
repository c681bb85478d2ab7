package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a rewarded video request.
 */
public final class zzahk {
    public final zzjj zzccv;
    public final String zzacp;

    public zzahk(zzjj request, String adUnitId) {
        this.zzccv = request;
        this.zzacp = adUnitId;
    }
}
