package com.lorvono.boost.power.speed;

/**
 * Help: opens the terms of service, which say what the app does.
 */
public final class HelpSettingItem extends SettingRowItem {
    public HelpSettingItem() {
        super(R.string.a8o, TermOfServiceActivity.class);
    }
}
