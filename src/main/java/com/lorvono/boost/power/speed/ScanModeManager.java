package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs the scheduled scan: when the alarm of ScheduledScanner goes off, the security scan starts.
 * The manifest declares it in the work process, which schedules the alarm at its start, so the
 * alarm reaches that process alone, whether or not the main process runs.
 */
public final class ScanModeManager extends BroadcastReceiver {
    public static final class InstanceHolder {
        private static ScanModeManager instance;

        public static synchronized ScanModeManager getInstance() {
            if (instance == null) {
                instance = new ScanModeManager();
            }
            return instance;
        }
    }

    public ScanModeManager() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Analytics.logEvent("ScheduledScan_Start");
        context.startActivity(new Intent(context, SecurityDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
