package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.lorvono.boost.power.speed.alh;

/**
 * Stand-in for the ad loading core of the Google Mobile Ads SDK, which is not served here. It loads
 * no ad: every request ends in onAdFailedToLoad(3), no fill, unless a test's own call has handed
 * ads in with handIn.
 */
public final class zzly {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static int handedIn;
    public alh listener;
    private String adUnitId;
    /** The last request made, for a test to look at. */
    public zzjj request;
    private boolean loaded;
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** For tests: the next count requests are answered with an ad. */
    public static synchronized void handIn(int count) {
        handedIn = count;
    }

    private static synchronized boolean takeHandedIn() {
        if (handedIn > 0) {
            handedIn--;
            return true;
        }
        return false;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isLoaded() {
        return loaded && !destroyed;
    }

    /** Answers the request on the main thread. */
    public void zza(zzjj request) {
        this.request = request;
        final boolean fill = takeHandedIn();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = fill;
                if (listener != null) {
                    if (fill) {
                        listener.onAdLoaded();
                    } else {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
