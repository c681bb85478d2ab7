package com.ihs.device.monitor.topapp;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.lorvono.boost.power.speed.AppContext;

import java.util.List;

/**
 * Stand-in for the device library's recent-app provider, which is not served here: a() reads the
 * apps used in the last day from the usage stats and keeps the most recent one.
 */
public final class RecentAppProvider {
    public static String recentPackage;

    public static void a() {
        UsageStatsManager manager = (UsageStatsManager) AppContext.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 86400000L, now);
        long last = 0;
        for (int i = 0; stats != null && i < stats.size(); i++) {
            if (stats.get(i).getLastTimeUsed() > last) {
                last = stats.get(i).getLastTimeUsed();
                recentPackage = stats.get(i).getPackageName();
            }
        }
    }
}
