/*
 * Passes the a5b string and BatterySaverActivity to SettingRowItem.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the battery saver.
 */
public final class BatterySettingItem extends SettingRowItem {
    public BatterySettingItem() {
        super(R.string.a5b, BatterySaverActivity.class);
    }
}
