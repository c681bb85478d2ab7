/*
 * A lazily made single monitor, reached through AppLockStateHolder.get(), registers an
 * AppOpsManager watcher on this package's usage-stats op between startWatching and stopWatching.
 * Each change re-reads the grant through AccessStateChecker on the main thread and hands the
 * answer to the registered listeners. The listener list and the watcher are guarded by the
 * monitor's lock.
 */
package com.lorvono.boost.power.speed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's usage access while a grant is asked for, and tells its listeners, on the main
 * thread, whether it is granted each time it changes.
 */
public final class UsageAccessMonitor {
    private final List<AppLockStateListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppOpsManager.OnOpChangedListener watcher;

    public interface AppLockStateListener {
        void onPermissionChanged(boolean granted);
    }

    public static final class AppLockStateHolder {
        private static UsageAccessMonitor instance;

        private AppLockStateHolder() {
        }

        /**
         * Synchronized so that concurrent first calls make only one instance.
         */
        public static synchronized UsageAccessMonitor get() {
            if (instance == null) {
                instance = new UsageAccessMonitor();
            }
            return instance;
        }
    }

    public synchronized void addListener(AppLockStateListener listener) {
        // A listener that is already present is not added again, so each listener hears a change
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AppLockStateListener listener) {
        listeners.remove(listener);
    }

    private AppOpsManager appOps() {
        return (AppOpsManager) AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE);
    }

    /** Starts watching; a second call does nothing. */
    synchronized void startWatching() {
        if (watcher != null) {
            return;
        }
        watcher = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String packageName) {
                // Posting to the main looper puts the check and every listener call on the main
                // thread, whatever thread reports the change.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(AccessStateChecker.isUsageAccessGranted());
                    }
                });
            }
        };
        appOps().startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, AppContext.getContext().getPackageName(), watcher);
    }

    synchronized void stopWatching() {
        if (watcher != null) {
            appOps().stopWatchingMode(watcher);
            // Clearing the field lets a later startWatching register again.
            watcher = null;
        }
    }

    void notifyListeners(boolean granted) {
        List<AppLockStateListener> current;
        synchronized (this) {
            // The copy is taken under the lock and iterated outside it, so a listener may add or
            // remove listeners during its callback without disturbing the loop.
            current = new ArrayList<>(listeners);
        }
        for (AppLockStateListener listener : current) {
            listener.onPermissionChanged(granted);
        }
    }
}
