package com.lorvono.boost.power.speed;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the app lock is on. Turning it on or off, in either process, is stored, and told to the
 * listener (on: the apps freeze behind the lock) and to the lock-state listeners.
 */
public final class AppLockManager {
    private static AppLockManager instance;
    public final AtomicBoolean lockEnabled = new AtomicBoolean(false);
    public Listener listener;

    public interface Listener {
        void onFreeze();

        void onUnfreeze();
    }

    private AppLockManager() {
        lockEnabled.set(store().getBoolean("PREF_KEY_LOCK_ENABLED", false));
        // The flag may be turned in the other process: each process follows its preference.
        PreferenceStore.registerObserver(new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                boolean enabled = store().getBoolean("PREF_KEY_LOCK_ENABLED", false);
                if (lockEnabled.getAndSet(enabled) != enabled) {
                    tell(enabled);
                }
            }
        }, "optimizer_app_lock", "PREF_KEY_LOCK_ENABLED");
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_app_lock");
    }

    public static synchronized void init() {
        getInstance();
    }

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    public final void setLockEnabled(boolean enabled) {
        if (lockEnabled.getAndSet(enabled) == enabled) {
            return;
        }
        store().putBoolean("PREF_KEY_LOCK_ENABLED", enabled);
        tell(enabled);
    }

    private void tell(boolean enabled) {
        if (listener != null) {
            if (enabled) {
                listener.onFreeze();
            } else {
                listener.onUnfreeze();
            }
        }
        AppLockState.Provider.getInstance().notifyLockStateChanged(enabled);
    }
}
