package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Writes to the app's makers (the feedback email).
 */
public final class ContactItem extends SettingRowItem {
    public ContactItem() {
        super(R.string.settings_contact, SettingsActivity.class);
    }

    @Override
    void onClick(Context context) {
        AdSupport.sendFeedback(context);
    }
}
