/*
 * A settings row that opens the junk clean, titled like its recommendations.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the junk clean.
 */
public final class CleanSettingItem extends SettingRowItem {
    public CleanSettingItem() {
        super(R.string.function_junk_clean, JunkCleanActivity.class);
    }
}
