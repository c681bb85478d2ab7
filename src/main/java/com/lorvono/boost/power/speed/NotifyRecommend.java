package com.lorvono.boost.power.speed;

/**
 * Recommends the app's notification switch while it is off.
 */
public final class NotifyRecommend extends FunctionRecommend {
    public NotifyRecommend() {
        super("Notify", SecuritySettingsActivity.class, R.string.a5j);
    }

    @Override
    boolean isNeeded() {
        return !NotificationSettings.isNotificationEnabled();
    }
}
