package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

/**
 * Work-process receiver: counts each Wi-Fi connect once.
 */
final class WifiStateReceiver extends BroadcastReceiver {
    final OptimizerApplication application;

    WifiStateReceiver(final OptimizerApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Sticky broadcast.
        if (isInitialStickyBroadcast()) {
            // Skips the cached intent delivered at registration, so only real transitions are
            // tracked.
            return;
        }

        final NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return;
        }
        EventTracker.logEvent("WiFiSwitched");
    }
}
