package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the SDK version info.
 */
public final class zzang {
    public final String zzcw;

    public zzang(String zzcw) {
        this.zzcw = zzcw;
    }
}
