package com.lorvono.boost.power.speed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app lock's policy in the work process: its callbacks hear when the lock turns on or off.
 */
public final class AppLockPolicy implements AppLockState.AppLockStateListener {
    private static AppLockPolicy instance;
    public final List<AppLockState.AppLockStateListener> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized AppLockPolicy getInstance() {
        if (instance == null) {
            instance = new AppLockPolicy();
            AppLockState.Provider.getInstance().addListener(instance);
        }
        return instance;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        for (AppLockState.AppLockStateListener callback : callbacks) {
            callback.onLockStateChanged(isLocked);
        }
    }
}
