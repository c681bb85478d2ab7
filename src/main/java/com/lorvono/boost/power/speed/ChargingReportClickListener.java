/*
 * Handles a tap on the charging report danger card. It wraps the step that enables charging
 * protection between the optional action listener's onBeforeClick and onAfterClick calls. It then
 * logs the click with the content "Charging protection".
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class ChargingReportClickListener implements View.OnClickListener {
    final ChargingReportCardProvider provider;
    final DangerCard.ActionListener actionListener;
    final ThemedActivity activity;

    ChargingReportClickListener(ChargingReportCardProvider cardProvider, DangerCard.ActionListener listener, ThemedActivity activity) {
        this.provider = cardProvider;
        this.actionListener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With a null actionListener both callbacks are skipped, and only the enable step and the
        // log run.
        if (actionListener != null) {
            actionListener.onBeforeClick();
        }
        // The state change happens between the two callbacks, so onAfterClick sees protection
        // already enabled.
        ChargingProtectionHelper.setEnabled(activity, true);

        if (actionListener != null) {
            actionListener.onAfterClick();
        }

        Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked", "Content", "Charging protection");
    }
}
