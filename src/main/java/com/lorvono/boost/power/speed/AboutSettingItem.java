/*
 * A settings row bound to AboutActivity, which hands its label resource and target class to
 * SettingRowItem.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the about screen.
 */
public final class AboutSettingItem extends SettingRowItem {
    public AboutSettingItem() {
        super(R.string.a6, AboutActivity.class);
    }
}
