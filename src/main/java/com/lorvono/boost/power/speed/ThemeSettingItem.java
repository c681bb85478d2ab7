package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The app's theme; the app has the one.
 */
public final class ThemeSettingItem extends SettingRowItem {
    public ThemeSettingItem() {
        super(R.string.settings_theme, SettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        return context.getString(R.string.settings_theme_light);
    }

    @Override
    void onClick(Context context) {
        // The app has one theme, so there is nothing to choose.
    }
}
