/*
 * Click handler for the usage-access card in the uninstall-alert placement. It starts the shared
 * grant flow under the placement name "UninstallAlert", passes the stored callback on, and logs a
 * fixed "UninstallAlert_UsageAccess" click.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class ResidualJunkClickListener implements View.OnClickListener {
    final AdCallback callback;
    final UsageAccessContentView contentView;

    ResidualJunkClickListener(UsageAccessContentView usageAccessContentView, AdCallback adCallback) {
        this.contentView = usageAccessContentView;
        this.callback = adCallback;
    }

    @Override
    public final void onClick(View view) {
        Logger.debug("RR_CONTENT", "UsageAccessContent createContentViewStyleTwoForResidualJunk() Button is clicked");
        // A null callback is allowed, because processCallAction skips it.
        UsageAccessContentHelper.processCallAction(this.callback, "UninstallAlert");
        Analytics.logEvent("Content_Clicked", "Placement_Content", "UninstallAlert_UsageAccess");
    }
}
