package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Runs the scheduled scan in the main process: when the alarm of ScheduledScanner goes off, the
 * security scan starts.
 */
public final class ScanModeManager extends BroadcastReceiver {
    public static final class InstanceHolder {
        private static ScanModeManager instance;

        public static synchronized ScanModeManager getInstance() {
            if (instance == null) {
                instance = new ScanModeManager(AppContext.getContext());
            }
            return instance;
        }
    }

    ScanModeManager(Context context) {
        context.registerReceiver(this, new IntentFilter(ScheduledScanner.ACTION_SCHEDULED_SCAN));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Analytics.logEvent("ScheduledScan_Start");
        context.startActivity(new Intent(context, SecurityDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
