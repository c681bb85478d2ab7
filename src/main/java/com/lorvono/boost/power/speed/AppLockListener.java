package com.lorvono.boost.power.speed;

/**
 * Logs each turn of the app lock, on or off.
 */
public final class AppLockListener implements AppLockState.AppLockStateListener {
    @Override
    public void onLockStateChanged(boolean isLocked) {
        Analytics.logEvent("AppLock_State_Changed", "Locked", String.valueOf(isLocked));
    }
}
