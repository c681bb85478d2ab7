package com.ihs.device.monitor.topapp;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.lorvono.boost.power.speed.AppContext;

/**
 * Stand-in for the device library's competitor statistics, which is not served here: a.a() counts
 * the other apps running now and writes the count to the log.
 */
public final class HSCompetitorStatisticsManager {
    public static final HSCompetitorStatisticsManager a = new HSCompetitorStatisticsManager();

    public void a() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int running = manager.getRunningAppProcesses() == null ? 0 : manager.getRunningAppProcesses().size();
        Log.i("TopApp", "running processes: " + running);
    }
}
