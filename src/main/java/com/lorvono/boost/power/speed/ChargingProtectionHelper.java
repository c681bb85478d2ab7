package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The user's switch of charging protection: the report that shows, and boosts, while the phone
 * charges.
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
}
