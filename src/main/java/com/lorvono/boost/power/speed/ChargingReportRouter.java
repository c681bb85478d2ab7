/*
 * Opens ChargingReportDoneActivity with the route arguments. The toolbar title, label title, label
 * subtitle, module name and origin are passed as intent extras. It skips the transition animation
 * and records a "DonePage" display. That display raises the count and updates the timestamp that
 * ChargingReportUtils.isValid2 checks.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Intent;

public final class ChargingReportRouter implements ContentRouter {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final void route(Activity activity, String moduleName, String origin, String toolbarTitle, CharSequence labelTitle, CharSequence labelSubtitle) {
        Intent intent = new Intent(activity, ChargingReportDoneActivity.class);
        // Each argument goes under its own EXTRA_KEY_ name, and null values are stored as they
        // are.
        intent.putExtra("EXTRA_KEY_TOOLBAR_TITLE", toolbarTitle);
        intent.putExtra("EXTRA_KEY_LABEL_TITLE", labelTitle);
        intent.putExtra("EXTRA_KEY_LABEL_SUBTITLE", labelSubtitle);
        intent.putExtra("EXTRA_KEY_MODULE_NAME", moduleName);
        intent.putExtra("EXTRA_KEY_ORIGIN", origin);

        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        // The display is recorded on every route call, whether or not the page ends up visible.
        ChargingReportUtils.recordView("DonePage");
    }
}
