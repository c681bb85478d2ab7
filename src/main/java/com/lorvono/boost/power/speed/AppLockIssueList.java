package com.lorvono.boost.power.speed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The apps that the app lock recommends locking: those of the config's list that are installed and
 * not locked yet.
 */
public final class AppLockIssueList {
    private AppLockIssueList() {
    }

    public static List<String> getPackageNames() {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : getLockedApps()) {
            names.add(app.packageName);
        }
        return names;
    }

    /** The recommended apps, which the recommendation would lock. */
    public static List<ApplicationInfo> getLockedApps() {
        PackageManager pm = AppContext.getContext().getPackageManager();
        Set<String> locked = AppLockUtil.getLockedPackages();
        List<ApplicationInfo> apps = new ArrayList<>();
        List<Object> recommended = ConfigManager.getList("Application", "Modules", "AppLock", "RecommendList");
        for (Object name : recommended == null ? new ArrayList<>() : recommended) {
            if (!locked.contains(String.valueOf(name))) {
                try {
                    apps.add(pm.getApplicationInfo(String.valueOf(name), 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // not installed
                }
            }
        }
        return apps;
    }

    public static int getMaxDisplayCount() {
        return ConfigManager.getInt(6, "Application", "Modules", "AppLock", "RecommendMaxDisplayCount");
    }
}
