package com.lorvono.boost.power.speed;

import android.view.View;

final class WifiSpeedMonitorResultActivity$1 implements View.OnClickListener {
    final WifiSpeedMonitorResultActivity owner;

    WifiSpeedMonitorResultActivity$1(WifiSpeedMonitorResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Turns the monitor on, which logs an event with entrance Promote, then closes the result
        // screen.
        WifiSpeedMonitorPrefs.setMonitorOpen(true, "Promote");
        this.owner.finish();
    }
}
