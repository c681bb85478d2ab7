package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * What the device has installed.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app lock is not in use, so it is recommended. */
    public static boolean hasRecommendIssue() {
        return !AppLockManager.getInstance().lockEnabled.get();
    }

    /** The app lock is on but lacks the usage access that lets it see which app opens. */
    public static boolean hasUnauthorizedIssue() {
        return AppLockManager.getInstance().lockEnabled.get() && !AccessStateChecker.isUsageAccessGranted();
    }

    /**
     * Turns the app lock on with the recommended apps locked, then asks for what it still lacks:
     * its password on the app lock's screen, else the usage access on the system's page.
     */
    public static void enableAppLock(Context context) {
        // Turning the lock on locks the recommended apps; a lock already on keeps the user's choice.
        if (!AppLockManager.getInstance().lockEnabled.get()) {
            for (String packageName : AppLockIssueList.getPackageNames()) {
                AppLockUtil.setLocked(packageName, true);
            }
        }
        AppLockManager.getInstance().setLockEnabled(true);
        if (!AppLockUtil.hasPassword()) {
            context.startActivity(new Intent(context, AppLockMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!AccessStateChecker.isUsageAccessGranted()) {
            UsageAccessHelper.start();
        }
    }

    /** The packages whose activities answer the intent. */
    public static Set<String> getHandlerPackages(Intent intent) {
        Set<String> packages = new HashSet<>();
        for (ResolveInfo info : AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }
}
