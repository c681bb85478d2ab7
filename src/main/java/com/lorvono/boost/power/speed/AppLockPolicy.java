package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app lock's policy in the work process: its callbacks hear when the lock turns on or off, and
 * while the lock works and usage access is granted, a locked app coming to the front is covered by
 * the unlock screen; the right password lets it through until another app comes to the front.
 */
public final class AppLockPolicy implements AppLockState.AppLockStateListener, ForegroundAppMonitor.Listener {
    private static AppLockPolicy instance;
    public final List<AppLockState.AppLockStateListener> callbacks = new CopyOnWriteArrayList<>();

    public static synchronized AppLockPolicy getInstance() {
        if (instance == null) {
            instance = new AppLockPolicy();
            AppLockState.Provider.getInstance().addListener(instance);
            ForegroundAppMonitor.InstanceHolder.getInstance().addListener(instance);
        }
        return instance;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        for (AppLockState.AppLockStateListener callback : callbacks) {
            callback.onLockStateChanged(isLocked);
        }
    }

    @Override
    public void onChanged(String packageName) {
        Context context = AppContext.getContext();
        // The unlock screen itself is this app: the app let through has not left the front.
        if (packageName.equals(context.getPackageName())) {
            return;
        }
        if (!packageName.equals(AppLockUtil.getUnlockedPackage())) {
            AppLockUtil.setUnlockedPackage("");
            if (AppLockUtil.isLockAvailable() && AccessStateChecker.isUsageAccessGranted()
                    && AppLockUtil.getLockedPackages().contains(packageName) && !AppLockUtil.disabledPackages().contains(packageName)) {
                context.startActivity(new Intent(context, AppLockUnlockActivity.class)
                        .putExtra(AppLockUnlockActivity.EXTRA_PACKAGE_NAME, packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
