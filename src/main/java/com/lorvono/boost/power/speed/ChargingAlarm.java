package com.lorvono.boost.power.speed;

/**
 * Recommends the charging report while it is on.
 */
public final class ChargingAlarm extends FunctionRecommend {
    public ChargingAlarm() {
        super("ChargingReport", ChargingReportDoneActivity.class, R.string.t2);
    }

    @Override
    boolean isNeeded() {
        return ChargingReportSwitch.isEnabled();
    }
}
