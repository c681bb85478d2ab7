package com.lorvono.boost.power.speed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the alarm of the scheduled scan: every one, two or three days by the scan mode. The alarm
 * sends ACTION_SCHEDULED_SCAN to ScanModeManager, which answers with the scan.
 */
public final class ScheduledScanner {
    static final String ACTION_SCHEDULED_SCAN = "com.lorvono.boost.power.speed.SCHEDULED_SCAN";

    private ScheduledScanner() {
    }

    private static PendingIntent alarmIntent(Context context, int flags) {
        Intent intent = new Intent(ACTION_SCHEDULED_SCAN).setClass(context, ScanModeManager.class);
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Replaces the alarm with one for the mode; a mode that is off only cancels it. */
    public static void schedule(Context context, int mode) {
        cancel(context);
        if (mode < 1 || mode > 3) {
            return;
        }
        long interval = mode * AlarmManager.INTERVAL_DAY;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval,
                alarmIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static boolean isScheduled(Context context) {
        return alarmIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void cancel(Context context) {
        PendingIntent pending = alarmIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            pending.cancel();
        }
    }
}
