package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the mediation configuration of an ad unit.
 */
public final class zzwy {
    public final List<zzwx> zzbsm;

    public zzwy(List<zzwx> adapters) {
        this.zzbsm = adapters;
    }
}
