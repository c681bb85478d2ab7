package com.lorvono.boost.power.speed;

import android.os.IBinder;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a rewarded video ad in another process.
 */
public final class RewardedVideoAdProxy implements RewardedVideoAd {
    private final IBinder remote;

    public RewardedVideoAdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
