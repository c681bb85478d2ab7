package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The scan history: threats found by the last scan; tapping it scans again.
 */
public final class HistoryCard extends SettingRowItem {
    public HistoryCard() {
        super(R.string.settings_history, SecurityDetailActivity.class);
    }

    @Override
    String getValue(Context context) {
        return ScanRecord.hasScanned(context) ? context.getString(R.string.settings_history_value, ScanRecord.getDangerCount(context)) : null;
    }
}
