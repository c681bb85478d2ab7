/*
 * Keeps the Autopilot set-up's flags in the "optimizer_autopilot" preference store, each read and
 * written through store(context).
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * What the Autopilot set-up keeps between starts.
 */
public final class AutopilotPrefs {
    private AutopilotPrefs() {
    }

    private static PreferenceStore store(Context context) {
        return PreferenceStore.getInstance(context, "optimizer_autopilot");
    }

    public static void setStartService(Context context, boolean startService) {
        store(context).putBoolean("PREF_KEY_START_SERVICE", startService);
    }

    public static boolean isDefaultConfigRequested(Context context) {
        return store(context).getBoolean("PREF_KEY_DEFAULT_CONFIG_REQUESTED", false);
    }

    /**
     * This only ever sets the flag to true, and nothing here clears it, so once requested it stays
     * requested.
     */
    public static void setDefaultConfigRequested(Context context) {
        store(context).putBoolean("PREF_KEY_DEFAULT_CONFIG_REQUESTED", true);
    }
}
