package com.lorvono.boost.power.speed;

import android.content.pm.PackageManager;

/**
 * The apps installed on the device, by package name.
 */
public final class InstalledAppRepository {
    public static final InstalledAppRepository INSTANCE = new InstalledAppRepository();

    private InstalledAppRepository() {
    }

    /** The app's name as the launcher shows it; the package name when it is not installed. */
    /** Reads the installed apps once at the start of a process, so that later reads are warm. */
    public static void init() {
        INSTANCE.getInstalledApps();
    }

    public final String getLabel(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public final java.util.List<android.content.pm.ApplicationInfo> getInstalledApps() {
        return AppContext.getContext().getPackageManager().getInstalledApplications(0);
    }
}
