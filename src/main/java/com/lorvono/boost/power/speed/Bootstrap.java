package com.lorvono.boost.power.speed;

/**
 * Counts the starts of the app's processes and keeps the time of the last one.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init() {
        PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_app_info");
        store.putInt("PREF_KEY_START_COUNT", store.getInt("PREF_KEY_START_COUNT", 0) + 1);
        store.putLong("PREF_KEY_LAST_START_TIME", System.currentTimeMillis());
    }
}
