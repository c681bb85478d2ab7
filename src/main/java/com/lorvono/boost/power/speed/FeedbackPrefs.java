/*
 * Keeps per-key "shown" flags in the "feedback_dialog_sp" store: markShown saves true, and
 * hasShown reads it, giving false for keys never marked.
 */
package com.lorvono.boost.power.speed;

public final class FeedbackPrefs {
    static final String PREF_KEY_PROMOTION_FEEDBACK_HAS_SHOWN = "pref_key_promotion_feedback_has_shown";


    public static void markShown(String key) {
        PreferenceStore.getInstance(AppContext.getContext(), "feedback_dialog_sp").putBoolean(key, true);
    }

    public static boolean hasShown(String key) {
        return PreferenceStore.getInstance(AppContext.getContext(), "feedback_dialog_sp").getBoolean(key, false);
    }
}
