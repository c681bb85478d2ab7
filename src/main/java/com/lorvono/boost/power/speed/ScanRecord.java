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
}
