package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lorvono.boost.power.speed.AdvertisingInfoProviderImpl;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the task that reads the advertising id.
 */
public final class zzajf implements Runnable {
    private final Context context;
    private final zzaoj<AdvertisingIdClient.Info> future;

    public zzajf(AdvertisingInfoProviderImpl provider, Context context, zzaoj<AdvertisingIdClient.Info> future) {
        this.context = context;
        this.future = future;
    }

    /** Reads the advertising id info from Google Play services into the future. */
    @Override
    public void run() {
        try {
            future.set(AdvertisingIdClient.getAdvertisingIdInfo(context));
        } catch (Exception | Error e) {
            future.setException(e);
        }
    }
}
