/*
 * Gives a done-page card its name, title, summary and a highlight: the number of installed apps
 * not flagged FLAG_SYSTEM.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Done-page card: The apps the user installed.
 */
public final class AppCard extends InfoCard {
    @Override
    public String getCardName() {
        return "App";
    }

    @Override
    int getTitleRes() {
        return R.string.card_app_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        return context.getString(R.string.card_app_summary);
    }

    @Override
    CharSequence getHighlight(Context context) {
        // The count is recomputed from the package manager on every call. For example, 40
        // installed apps of which 28 are system apps gives "12".
        int count = 0;
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                count++;
            }
        }
        return String.valueOf(count);
    }
}
