/*
 * Ends a pending accessibility grant wait. It puts the app lock back on the settings package and
 * unregisters the listener, so a late grant no longer fires it; with a null listener it only
 * restores the lock.
 */
package com.lorvono.boost.power.speed;

final class AccessibilityTimeoutTask implements Runnable {
    final AccessibilityMonitor.MonitorListener listener;

    AccessibilityTimeoutTask(AccessibilityMonitor.MonitorListener monitorListener) {
        this.listener = monitorListener;
    }

    @Override
    public final void run() {
        AppLockUtil.enableLock("com.android.settings");
        if (this.listener != null) {
            AccessibilityMonitor.MonitorHolder.get().removeListener(this.listener);
        }
    }
}
