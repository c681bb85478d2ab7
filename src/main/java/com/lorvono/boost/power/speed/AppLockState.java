/*
 * Keeps one shared listener list behind Provider's single instance and delivers each lock change
 * by posting to the main looper, so listeners always run on the main thread, whichever thread
 * calls notifyLockStateChanged. The copy-on-write list lets listeners be added or removed while a
 * delivery loop runs.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners, on the main thread, when the app lock turns on or off.
 */
public final class AppLockState {
    private final List<AppLockStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface AppLockStateListener {
        void onLockStateChanged(boolean isLocked);
    }

    public static final class Provider {
        private static final AppLockState instance = new AppLockState();

        public static AppLockState getInstance() {
            return instance;
        }
    }

    public final void addListener(AppLockStateListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(AppLockStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns at once; listeners are called later, in posting order, with the value captured here.
     */
    final void notifyLockStateChanged(final boolean isLocked) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AppLockStateListener listener : listeners) {
                    listener.onLockStateChanged(isLocked);
                }
            }
        });
    }
}
