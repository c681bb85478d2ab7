package com.lorvono.boost.power.speed;

/**
 * Whether the notification organizer is on; it is off until the user turns it on.
 */
public final class NotificationOrganizer {
    private NotificationOrganizer() {
    }

    public static boolean isEnabled() {
        return PreferenceStore.getInstance(AppContext.getContext(), "optimizer_notification_organizer").getBoolean("PREF_KEY_ENABLED", false);
    }
}
