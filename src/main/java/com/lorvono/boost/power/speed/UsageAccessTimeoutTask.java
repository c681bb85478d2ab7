/*
 * Runs 2 minutes after the activity's usage-access flow starts, unless a grant cleared the handler
 * first. It puts the app lock back on the settings package and unregisters the grant listener, so
 * a late grant is ignored.
 */
package com.lorvono.boost.power.speed;

final class UsageAccessTimeoutTask implements Runnable {
    final UsageAccessMonitor.AppLockStateListener listener;
    final PermissionForAppLaunchFullActivity activity;

    UsageAccessTimeoutTask(PermissionForAppLaunchFullActivity activity, UsageAccessMonitor.AppLockStateListener appLockStateListener) {
        this.activity = activity;
        this.listener = appLockStateListener;
    }

    @Override
    public final void run() {
        AppLockUtil.enableLock("com.android.settings");
        if (this.listener != null) {
            UsageAccessMonitor.AppLockStateHolder.get().removeListener(this.listener);
        }
    }
}
