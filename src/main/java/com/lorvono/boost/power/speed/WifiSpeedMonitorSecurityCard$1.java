package com.lorvono.boost.power.speed;

import android.view.View;

final class WifiSpeedMonitorSecurityCard$1 implements View.OnClickListener {
    final DangerCard.ActionListener actionListener;
    final WifiSpeedMonitorSecurityCard owner;

    WifiSpeedMonitorSecurityCard$1(WifiSpeedMonitorSecurityCard owner, DangerCard.ActionListener actionListener) {
        this.owner = owner;
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View view) {
        if (this.actionListener != null) {
            actionListener.onBeforeClick();
        }
        WifiSpeedMonitorPrefs.setMonitorOpen(true, "SecurityDetail");
        if (this.actionListener != null) {
            this.actionListener.onAfterClick();
        }
    }
}
