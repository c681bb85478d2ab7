package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The user's switches of charging protection (the report that shows, and boosts, while the phone
 * charges) and of the call and message assistants.
 */
public final class ChargingProtectionHelper {
    private ChargingProtectionHelper() {
    }

    private static PreferenceStore store(Context context) {
        return PreferenceStore.getInstance(context, "optimizer_charging_protection");
    }

    public static boolean isEnabled(Context context) {
        return store(context).getBoolean("PREF_KEY_CHARGING_PROTECTION_ENABLED", false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        store(context).putBoolean("PREF_KEY_CHARGING_PROTECTION_ENABLED", enabled);
    }

    /** The call assistant, which tells spam calls as they ring. */
    public static boolean isCallAssistantEnabled(Context context) {
        return store(context).getBoolean("PREF_KEY_CALL_ASSISTANT_ENABLED", false);
    }

    public static void enableCallAssistant(Context context) {
        store(context).putBoolean("PREF_KEY_CALL_ASSISTANT_ENABLED", true);
    }

    /** The message assistant, which tells spam messages as they arrive. */
    public static boolean isMessageAssistantEnabled(Context context) {
        return store(context).getBoolean("PREF_KEY_MESSAGE_ASSISTANT_ENABLED", false);
    }

    public static void setMessageAssistantEnabled(Context context, boolean enabled) {
        store(context).putBoolean("PREF_KEY_MESSAGE_ASSISTANT_ENABLED", enabled);
    }
}
