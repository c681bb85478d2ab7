package com.lorvono.boost.power.speed;

/**
 * Records the user's answers to the app's external content (alerts over other apps).
 */
public final class PlacementHelper {
    private PlacementHelper() {
    }

    /** Stamps the time of the latest tap on external content. */
    public static void onContentClicked() {
        PreferenceStore.getInstance(AppContext.getContext(), "optimizer_placement")
                .putLong("PREF_KEY_LAST_CONTENT_CLICKED_TIME", System.currentTimeMillis());
    }
}
