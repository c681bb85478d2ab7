/*
 * Decides when the charging report appears among the safe cards. That happens only when the master
 * switch is on and charging protection is already enabled. Each createCard call returns a new
 * ChargingReportSafeCardProvider.
 */
package com.lorvono.boost.power.speed;

public final class ChargingReportSafeSpec implements SafeCardProvider {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final boolean isAvailable() {
        // The && skips the protection check while the switch is off.
        return (ChargingReportSwitch.isEnabled() && ChargingProtectionHelper.isEnabled(AppContext.get()));
    }

    @Override
    public final SafeCard createCard() {
        return new ChargingReportSafeCardProvider();
    }
}
