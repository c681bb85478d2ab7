package com.google.android.gms.internal.ads;

import com.lorvono.boost.power.speed.MediationAdapter;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a mediation adapter with its listener.
 */
public final class zzaib {
    private final MediationAdapter adapter;
    private final Object listener;

    public zzaib(MediationAdapter adapter, Object listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public MediationAdapter zzpe() {
        return adapter;
    }

    public Object zzpf() {
        return listener;
    }
}
