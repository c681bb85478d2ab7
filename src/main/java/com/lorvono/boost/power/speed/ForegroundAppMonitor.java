package com.lorvono.boost.power.speed;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches which app is in the foreground, from the usage events the system records (with usage
 * access granted), and tells its listeners each time another app comes to the front.
 */
public final class ForegroundAppMonitor {
    private static final long POLL_INTERVAL_MILLIS = 2000L;
    private static final long EVENT_WINDOW_MILLIS = 60L * 60L * 1000L;

    public interface Listener {
        void onChanged(String packageName);
    }

    public static final class InstanceHolder {
        private static final ForegroundAppMonitor INSTANCE = new ForegroundAppMonitor();

        public static ForegroundAppMonitor getInstance() {
            return INSTANCE;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String foregroundPackage;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            String packageName = readForegroundPackage();
            if (packageName != null && !packageName.equals(foregroundPackage)) {
                foregroundPackage = packageName;
                for (Listener listener : listeners) {
                    listener.onChanged(packageName);
                }
            }
            handler.postDelayed(this, POLL_INTERVAL_MILLIS);
        }
    };

    /** The first listener starts the watch. */
    public void addListener(Listener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            handler.post(poll);
        }
    }

    /** The package of the latest app moved to the foreground in the last hour, or null. */
    private static String readForegroundPackage() {
        UsageStatsManager manager = (UsageStatsManager) AppContext.getContext().getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - EVENT_WINDOW_MILLIS, now);
        String packageName = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }
}
