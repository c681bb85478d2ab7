/*
 * Keeps the time of the last boost in the "optimizer_memory_boost" preferences: recordBoost writes
 * the current time, and isBoosted compares the clock against it.
 */
package com.lorvono.boost.power.speed;

/**
 * When memory was last boosted. A boost counts as fresh for ten minutes.
 */
public final class MemoryBoostSession {
    /**
     * 10 × 60 × 1000 = 600,000 ms, so a boost recorded at time t counts as fresh until just before
     * t + 600,000.
     */
    static final long FRESH_MS = 10 * 60 * 1000L;

    private MemoryBoostSession() {
    }

    private static PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_memory_boost");
    }

    public static long getLastBoostTime() {
        return store().getLong("PREF_KEY_LAST_BOOST_TIME");
    }

    public static void recordBoost() {
        store().putLong("PREF_KEY_LAST_BOOST_TIME", System.currentTimeMillis());
    }

    public static boolean isBoosted() {
        // The comparison is strict, so exactly 600,000 ms after a boost the result is already
        // false.
        return System.currentTimeMillis() - getLastBoostTime() < FRESH_MS;
    }
}
