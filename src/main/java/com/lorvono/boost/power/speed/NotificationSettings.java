/*
 * Reads the security-report notification switch, which defaults to on when never stored and is
 * written by SecuritySettingsActivity.
 */
package com.lorvono.boost.power.speed;

public final class NotificationSettings {
    public static boolean isNotificationEnabled() {
        return PreferenceStore.getInstance(AppContext.get(), "optimizer_security_report").getBoolean("PREF_KEY_SETTING_NOTIFICATION_SWITCH", true);
    }
}
