/*
 * Stores when the battery saver last ran, as System.currentTimeMillis epoch milliseconds, in the
 * "optimizer_battery_saver" preference store.
 */
package com.lorvono.boost.power.speed;

/**
 * When the battery saver last closed apps.
 */
public final class BatteryHistory {
    private BatteryHistory() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_battery_saver");
    }

    public static long getLastSaveTime() {
        return store().getLong("PREF_KEY_LAST_SAVE_TIME");
    }

    public static void recordSave() {
        store().putLong("PREF_KEY_LAST_SAVE_TIME", System.currentTimeMillis());
    }
}
