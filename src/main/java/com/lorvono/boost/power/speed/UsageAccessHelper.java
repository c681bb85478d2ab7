/*
 * Starts the usage access monitor and then opens the system's usage access settings. The watch
 * stays on until stop() ends it.
 */
package com.lorvono.boost.power.speed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Takes the user to the system's usage access settings and watches for the grant until stopped.
 */
public final class UsageAccessHelper {
    private UsageAccessHelper() {
    }

    public static void start() {
        // Watching starts before the settings open, so a grant made there is already reported.
        UsageAccessMonitor.AppLockStateHolder.get().startWatching();
        // The new-task flag lets the application context, which is not an activity, start the
        // screen.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.info("UsageAccessHelper", "no usage access settings on this device");
        }
    }

    public static void stop() {
        UsageAccessMonitor.AppLockStateHolder.get().stopWatching();
    }
}
