package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Whether the app may notify; tapping it opens the system's notification settings of the app.
 */
public final class NotifySettingItem extends SettingRowItem {
    public NotifySettingItem() {
        super(R.string.settings_notifications, SettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        return context.getString(NotificationSettings.isNotificationEnabled() ? R.string.a4z : R.string.a53);
    }

    @Override
    void onClick(Context context) {
        context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName()));
    }
}
