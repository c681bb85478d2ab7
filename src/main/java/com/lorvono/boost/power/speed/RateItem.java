package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Asks how the app does (the rating dialog).
 */
public final class RateItem extends SettingRowItem {
    public RateItem() {
        super(R.string.settings_rate, SettingsActivity.class);
    }

    @Override
    void onClick(Context context) {
        new DownloadQuestionDialog(context).show();
    }
}
