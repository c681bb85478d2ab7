package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Whether the app may notify; tapping it opens the app's own switch of its security notifications.
 */
public final class NotifySettingItem extends SettingRowItem {
    public NotifySettingItem() {
        super(R.string.settings_notifications, SecuritySettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        return context.getString(NotificationSettings.isNotificationEnabled() ? R.string.a4z : R.string.a53);
    }
}
