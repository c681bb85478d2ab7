/*
 * The trigger named "BatteryStatusChanged". When the master switch is on and isValid2 passes, it
 * starts ChargingAlertActivity in a new task from the app context. It then records a display with
 * no placement and returns whether it launched.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;

public final class ChargingStatusTrigger implements ActionTrigger {
    @Override
    public final String getName() {
        return "BatteryStatusChanged";
    }

    @Override
    public final boolean tryLaunch() {
        if (ChargingReportSwitch.isEnabled() && ChargingReportUtils.isValid2()) {

            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context.
            AppContext.get().startActivity(new Intent(AppContext.get(), ChargingAlertActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // The null placement counts the display toward the limits without logging
            // Content_Viewed.
            ChargingReportUtils.recordView(null);

            return true;
        }
        return false;
    }
}
