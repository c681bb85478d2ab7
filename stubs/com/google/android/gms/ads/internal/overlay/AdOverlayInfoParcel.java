package com.google.android.gms.ads.internal.overlay;

import com.google.android.gms.internal.ads.zzjd;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: what an ad overlay shows and whom it tells.
 */
public final class AdOverlayInfoParcel {
    public final zzc a_10;
    public final zzjd b;
    public final zzn c;
    public final zzt i;

    public AdOverlayInfoParcel(zzc launch, zzjd clickListener, zzn overlayListener, zzt leaveListener) {
        this.a_10 = launch;
        this.b = clickListener;
        this.c = overlayListener;
        this.i = leaveListener;
    }
}
