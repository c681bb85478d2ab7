/*
 * A settings row that shows the system-font label as its value and opens the system display
 * settings when tapped.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The app's font; it follows the system's font size.
 */
public final class FontSettingItem extends SettingRowItem {
    public FontSettingItem() {
        super(R.string.settings_font, SettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        // The value is a fixed string; this row stores no font choice.
        return context.getString(R.string.settings_font_system);
    }

    @Override
    void onClick(Context context) {
        context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS));
    }
}
