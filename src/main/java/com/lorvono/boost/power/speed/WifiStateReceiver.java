package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.bridazo.test.module.wifi.wifispeedmonitor.WiFiSpeedMonitorAlertDynamicContent;

/**
 * Work-process receiver: counts each Wi-Fi connect once, and offers the speed test when the
 * monitor's rule allows it.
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
        // The monitor's rule decides whether the connect offers the speed test.
        if (new WifiSpeedMonitorContentProvider().isAvailable()) {
            new WiFiSpeedMonitorAlertDynamicContent().startAlertActivity();
        }
    }
}
