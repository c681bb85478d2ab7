/*
 * Settings row that shows the installed versionName and, on a tap, asks the system to view this
 * package's market details page.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The app's version; tapping it opens the app's page in the market for an update.
 */
public final class UpdateSettingItem extends SettingRowItem {
    public UpdateSettingItem() {
        super(R.string.settings_update, SettingsActivity.class);
    }

    @Override
    String getValue(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // When the package info is missing, the row's value is null.
            return null;
        }
    }

    @Override
    void onClick(Context context) {
        // The id is the running package's own name, so the page opened is this app's.
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
