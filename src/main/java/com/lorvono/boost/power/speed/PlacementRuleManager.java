/*
 * Keeps one process-wide instance that counts how often the main-back placement has been shown,
 * storing the running total in its own preferences file.
 */
package com.lorvono.boost.power.speed;

/**
 * Counts the shows of the main-back placement.
 */
public final class PlacementRuleManager {
    public static final class InstanceHolder {
        private static final PlacementRuleManager INSTANCE = new PlacementRuleManager();

        public static PlacementRuleManager getInstance() {
            return INSTANCE;
        }
    }

    public void markShown() {
        PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_main_back_launcher_placement");
        // A missing count reads as 0, so the first call stores 1.
        store.putInt("PREF_KEY_SHOW_COUNT", store.getInt("PREF_KEY_SHOW_COUNT", 0) + 1);
    }
}
