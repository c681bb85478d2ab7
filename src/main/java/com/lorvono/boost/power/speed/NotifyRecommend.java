package com.lorvono.boost.power.speed;

/**
 * Recommends the settings while the app may not notify.
 */
public final class NotifyRecommend extends FunctionRecommend {
    public NotifyRecommend() {
        super("Notify", SettingsActivity.class, R.string.a5j);
    }

    @Override
    boolean isNeeded() {
        return !NotificationSettings.isNotificationEnabled();
    }
}
