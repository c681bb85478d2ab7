package com.lorvono.boost.power.speed;

/**
 * The master switch of the charging report, which the configuration can turn off.
 */
public final class ChargingReportSwitch {
    private ChargingReportSwitch() {
    }

    public static boolean isEnabled() {
        return FeatureSwitch.isEnabled("ChargingReport");
    }
}
