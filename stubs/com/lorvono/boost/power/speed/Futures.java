package com.lorvono.boost.power.speed;

import com.google.android.gms.internal.ads.zzaoj;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package.
 */
public final class Futures {
    private Futures() {
    }

    public static <T> ListenableTask<T> completedFuture(T value) {
        zzaoj<T> task = new zzaoj<>();
        task.set(value);
        return task;
    }
}
