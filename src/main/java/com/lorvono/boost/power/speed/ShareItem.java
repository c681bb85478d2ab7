/*
 * A settings row that sends a plain-text market link through the chooser.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Shares the app's market page.
 */
public final class ShareItem extends SettingRowItem {
    public ShareItem() {
        super(R.string.settings_share, SettingsActivity.class);
    }

    @Override
    void onClick(Context context) {
        // The link carries the running package name; the null title lets the chooser show its
        // default heading.
        context.startActivity(android.content.Intent.createChooser(new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName()), null));
    }
}
