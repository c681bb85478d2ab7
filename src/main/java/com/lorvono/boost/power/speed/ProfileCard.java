package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * This install's profile: the day it was installed.
 */
public final class ProfileCard extends SettingRowItem {
    public ProfileCard() {
        super(R.string.settings_profile, SettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        return java.text.DateFormat.getDateInstance().format(new java.util.Date(PreferenceStore.getInstance(context, "optimizer_app_info").getLong("PREF_KEY_INSTALLATION_DATE", System.currentTimeMillis())));
    }

    @Override
    void onClick(Context context) {
        // The profile is only shown.
    }
}
