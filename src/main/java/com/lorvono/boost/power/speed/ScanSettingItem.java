/*
 * A settings row with the x0 string that opens SecuritySettingsActivity.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the security settings.
 */
public final class ScanSettingItem extends SettingRowItem {
    public ScanSettingItem() {
        super(R.string.x0, SecuritySettingsActivity.class);
    }
}
