package com.lorvono.boost.power.speed;

/**
 * Recommends the charging screen while the charging report is on.
 */
public final class ChargingTrigger extends FunctionRecommend {
    public ChargingTrigger() {
        super("ChargingReport", ChargingFlashActivity.class, R.string.t2);
    }

    @Override
    boolean isNeeded() {
        return ChargingReportSwitch.isEnabled();
    }
}
