package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * What the security scans found and when, kept in preferences.
 */
public final class ScanRecord {
    private ScanRecord() {
    }

    private static PreferenceStore store(Context context) {
        return PreferenceStore.getInstance(context, "optimizer_security_scan");
    }

    /** 0 when no scan has been recorded. */
    public static long getLastScanTime(Context context) {
        return store(context).getLong("PREF_KEY_LAST_SCAN_TIME");
    }

    /** True while a scan is under way, so its results are not final. */
    public static boolean isScanPending(Context context) {
        return store(context).getBoolean("PREF_KEY_SCAN_PENDING", false);
    }

    public static int getDangerCount(Context context) {
        return store(context).getInt("PREF_KEY_DANGER_COUNT", 0);
    }

    public static int getWarningCount(Context context) {
        return store(context).getInt("PREF_KEY_WARNING_COUNT", 0);
    }

    public static boolean hasScanned(Context context) {
        return getLastScanTime(context) > 0;
    }

    /** None was made yet, or the last scan is more than a day old. */
    public static boolean isScanDue(Context context) {
        return System.currentTimeMillis() - getLastScanTime(context) >= 86400000L;
    }

    public static void setPromptShown(Context context, boolean shown) {
        store(context).putBoolean("PREF_KEY_PROMPT_SHOWN", shown);
    }

    public static void setScanPending(Context context, boolean pending) {
        store(context).putBoolean("PREF_KEY_SCAN_PENDING", pending);
    }

    /** Records a finished scan and what it found. */
    public static void recordScan(Context context, int dangerCount, int warningCount) {
        store(context).putLong("PREF_KEY_LAST_SCAN_TIME", System.currentTimeMillis());
        store(context).putInt("PREF_KEY_DANGER_COUNT", dangerCount);
        store(context).putInt("PREF_KEY_WARNING_COUNT", warningCount);
        setAllResolved(context, false);
    }

    /** True once the user has fixed every issue that the last scan found. */
    public static boolean isAllResolved(Context context) {
        return store(context).getBoolean("PREF_KEY_ALL_RESOLVED", false);
    }

    public static void setAllResolved(Context context, boolean resolved) {
        store(context).putBoolean("PREF_KEY_ALL_RESOLVED", resolved);
    }

    /** The browsing history entries that the last scan found. */
    public static int getBrowsingHistoryCount(Context context) {
        return store(context).getInt("PREF_KEY_BROWSING_HISTORY_COUNT", 0);
    }

    public static void setBrowsingHistoryCount(Context context, int count) {
        store(context).putInt("PREF_KEY_BROWSING_HISTORY_COUNT", count);
    }

    public static boolean isRealTimeProtectionEnabled(Context context) {
        return store(context).getBoolean("PREF_KEY_REAL_TIME_PROTECTION", false);
    }

    public static void setRealTimeProtectionEnabled(Context context, boolean enabled) {
        store(context).putBoolean("PREF_KEY_REAL_TIME_PROTECTION", enabled);
    }
}
