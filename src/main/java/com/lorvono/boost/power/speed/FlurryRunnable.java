/*
 * Logs the notification state at most once per calendar day. It runs only when the stored last-log
 * time (0 if never set) is not today and notifications are enabled, then stamps the current time.
 */
package com.lorvono.boost.power.speed;

final class FlurryRunnable implements Runnable {
    final FlurryReceiver receiver;

    FlurryRunnable(final FlurryReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        if (!TimeFormatter.isToday(receiver.preferences.getLong("PREF_KEY_LAST_FLURRY_TIME", 0L)) && NotificationSettings.isNotificationEnabled()) {
            Analytics2.logEvent("NotificationAuthority_Enabled", "NotificationOrganizer_Off", String.valueOf(!NotificationOrganizer.isEnabled()));
            receiver.preferences.putLong("PREF_KEY_LAST_FLURRY_TIME", System.currentTimeMillis());
        }
    }
}
