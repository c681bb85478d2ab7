/*
 * Keeps the time of the last cool-down in the "optimizer_cpu_cooler" preferences; recordCool
 * stores the current time and getLastCoolTime reads it back.
 */
package com.lorvono.boost.power.speed;

/**
 * When the CPU cooler last closed apps.
 */
public final class ScanHistory {
    private ScanHistory() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_cpu_cooler");
    }

    public static long getLastCoolTime() {
        return store().getLong("PREF_KEY_LAST_COOL_TIME");
    }

    public static void recordCool() {
        store().putLong("PREF_KEY_LAST_COOL_TIME", System.currentTimeMillis());
    }
}
