/*
 * Logs a Phone_Charging event each time the device is connected to power. It is registered only in
 * the work process, and the intent's contents are not read.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChargingReceiver extends BroadcastReceiver {
    final OptimizerApplication application;

    ChargingReceiver(final OptimizerApplication application) {
        super();
        this.application = application;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        EventTracker.logEvent("Phone_Charging");
    }
}
