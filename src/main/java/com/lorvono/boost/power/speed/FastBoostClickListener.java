/*
 * Click handler for the usage-access card in the fast-boost placement. It starts the shared
 * usage-access grant flow under the placement name "FastBoost" and logs the click under the
 * listener's source.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class FastBoostClickListener implements View.OnClickListener {
    final FastBoostPlacementListener listener;
    final UsageAccessContentView contentView;

    FastBoostClickListener(UsageAccessContentView usageAccessContentView, FastBoostPlacementListener fastBoostPlacementListener) {
        this.contentView = usageAccessContentView;
        this.listener = fastBoostPlacementListener;
    }

    @Override
    public final void onClick(View view) {
        Logger.debug("RR_CONTENT", "UsageAccessContent createContentViewStyleTwoForFastBoost() Button is clicked");
        // The placement listener doubles as the AdCallback, so it receives onAction("UsageAccess")
        // once the flow has started.
        UsageAccessContentHelper.processCallAction(this.listener, "FastBoost");
        Analytics.logEvent("Content_Clicked", "Placement_Content", this.listener.getSource() + "_UsageAccess");
    }
}
