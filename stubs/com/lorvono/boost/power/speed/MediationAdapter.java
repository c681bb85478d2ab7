package com.lorvono.boost.power.speed;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a rewarded video mediation adapter.
 */
public interface MediationAdapter {
    boolean isInitialized();

    /** Whether the adapter takes initialization with server parameters. */
    boolean zzms();

    void zza(IObjectWrapper context, Object listener, List<String> serverParameters);
}
