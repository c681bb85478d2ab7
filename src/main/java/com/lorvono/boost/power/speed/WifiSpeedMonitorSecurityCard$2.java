package com.lorvono.boost.power.speed;

import android.view.View;

/**
 * Handles a tap on the action view by showing a popup anchored to it. The first Runnable reports
 * confirmation, and the second reports cancellation and dismisses the issue.
 */
final class WifiSpeedMonitorSecurityCard$2 implements View.OnClickListener {
    final DangerCard.ActionListener actionListener;
    final DangerCardHolder dangerCardHolder;
    final ThemedActivity themedActivity;
    final WifiSpeedMonitorSecurityCard owner;

    WifiSpeedMonitorSecurityCard$2(WifiSpeedMonitorSecurityCard owner, ThemedActivity activity, DangerCardHolder dangerCardHolder, DangerCard.ActionListener actionListener) {
        this.owner = owner;
        this.themedActivity = activity;
        this.dangerCardHolder = dangerCardHolder;
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View view) {
        OptionsPopup popup = new OptionsPopup(this.themedActivity);
        popup.show(this.dangerCardHolder.actionView, new WifiSpeedMonitorSecurityCard$2$1(this), new WifiSpeedMonitorSecurityCard$2$2(this));
    }
}
