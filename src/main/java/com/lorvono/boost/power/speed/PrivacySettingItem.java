/*
 * A settings row, titled by its string resource, that opens the privacy policy screen.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the privacy policy.
 */
public final class PrivacySettingItem extends SettingRowItem {
    public PrivacySettingItem() {
        super(R.string.vi, PrivacyPolicyActivity.class);
    }
}
