package com.lorvono.boost.power.speed;

import java.util.HashSet;
import java.util.Set;

/**
 * The app lock's exemptions: a package whose lock is disabled opens without the lock screen until
 * its lock is enabled again, for example the system settings while the user grants an access there.
 */
public final class AppLockUtil {
    private static final String PREFS = "optimizer_app_lock";
    private static final String KEY_EXEMPT = "PREF_KEY_LOCK_DISABLED_PACKAGES";

    private AppLockUtil() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), PREFS);
    }

    static Set<String> disabledPackages() {
        Set<String> packages = new HashSet<>();
        for (String name : store().getString(KEY_EXEMPT, "").split(",")) {
            if (!name.isEmpty()) {
                packages.add(name);
            }
        }
        return packages;
    }

    private static void save(Set<String> packages) {
        store().putString(KEY_EXEMPT, android.text.TextUtils.join(",", packages));
    }

    public static void disableLock(String packageName) {
        Set<String> packages = disabledPackages();
        packages.add(packageName);
        save(packages);
    }

    public static void enableLock(String packageName) {
        Set<String> packages = disabledPackages();
        packages.remove(packageName);
        save(packages);
    }
}
