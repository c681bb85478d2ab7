package com.lorvono.boost.power.speed;

import java.util.HashSet;
import java.util.Set;

/**
 * The app lock's locked packages, its password, and its exemptions: a package whose lock is
 * disabled opens without the lock screen until its lock is enabled again, for example the system
 * settings while the user grants an access there.
 */
public final class AppLockUtil {
    private static final String PREFS = "optimizer_app_lock";
    private static final String KEY_EXEMPT = "PREF_KEY_LOCK_DISABLED_PACKAGES";
    private static final String KEY_LOCKED = "PREF_KEY_LOCKED_PACKAGES";
    private static final String KEY_PASSWORD = "PREF_KEY_PASSWORD";
    private static final String KEY_UNLOCKED = "PREF_KEY_UNLOCKED_PACKAGE";

    private AppLockUtil() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), PREFS);
    }

    static Set<String> disabledPackages() {
        return packages(KEY_EXEMPT);
    }

    private static Set<String> packages(String key) {
        Set<String> packages = new java.util.TreeSet<>();
        for (String name : store().getString(key, "").split(",")) {
            if (!name.isEmpty()) {
                packages.add(name);
            }
        }
        return packages;
    }

    private static void save(Set<String> packages) {
        save(KEY_EXEMPT, packages);
    }

    private static void save(String key, Set<String> packages) {
        store().putString(key, android.text.TextUtils.join(",", packages));
    }

    /** The packages that the user chose to lock. */
    public static Set<String> getLockedPackages() {
        return packages(KEY_LOCKED);
    }

    public static void setLocked(String packageName, boolean locked) {
        Set<String> packages = getLockedPackages();
        if (locked) {
            packages.add(packageName);
        } else {
            packages.remove(packageName);
        }
        save(KEY_LOCKED, packages);
    }

    public static int getLockedAppCount() {
        return getLockedPackages().size();
    }

    public static boolean hasPassword() {
        return !store().getString(KEY_PASSWORD, "").isEmpty();
    }

    public static void setPassword(String password) {
        store().putString(KEY_PASSWORD, password);
    }

    public static boolean checkPassword(String password) {
        return hasPassword() && store().getString(KEY_PASSWORD, "").equals(password);
    }

    /** The locked app that the right password let through, until another app comes to the front; "" when none. */
    public static String getUnlockedPackage() {
        return store().getString(KEY_UNLOCKED, "");
    }

    public static void setUnlockedPackage(String packageName) {
        store().putString(KEY_UNLOCKED, packageName);
    }

    /** The lock works: it is on and has a password. */
    public static boolean isLockAvailable() {
        return AppLockManager.getInstance().lockEnabled.get() && hasPassword();
    }

    /** Turns the lock off and forgets its apps and its password. */
    public static void resetLock() {
        AppLockManager.getInstance().setLockEnabled(false);
        save(KEY_LOCKED, new HashSet<String>());
        setPassword("");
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
