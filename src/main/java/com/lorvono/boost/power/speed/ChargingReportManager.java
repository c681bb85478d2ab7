package com.lorvono.boost.power.speed;

import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The charging report that is due: while the phone charges with charging protection on, the report
 * shows once per charge.
 */
public final class ChargingReportManager {
    public static final AtomicReference<ChargingReportManager> instance = new AtomicReference<>(new ChargingReportManager());
    private boolean shownThisCharge;

    private ChargingReportManager() {
    }

    /** The power is connected: a new charge, which has not shown its report yet. */
    public final synchronized void onPowerConnected() {
        shownThisCharge = false;
    }

    public final synchronized boolean isAvailable() {
        if (!BatteryInfoProvider.Reader.read().isCharging()) {
            shownThisCharge = false;
            return false;
        }
        return ChargingProtectionHelper.isEnabled(AppContext.getContext()) && !shownThisCharge;
    }

    /** Shows the report: the boost of what runs in the background while the phone charges. */
    public final synchronized void refresh() {
        shownThisCharge = true;
        AppContext.getContext().startActivity(new Intent(AppContext.getContext(), ChargingResultActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("EXTRA_KEY_TYPE_FROM", "UserPresent"));
    }
}
