package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Offers charging protection on the charging screen while it is off, within the charging promos'
 * limits (ChargingReportUtils.isValid2), and records each showing against them.
 */
public class ChargingTrigger extends FunctionRecommend {
    public ChargingTrigger() {
        super("ChargingReport", ChargingFlashActivity.class, R.string.t2);
    }

    @Override
    boolean isNeeded() {
        return ChargingReportUtils.isValid2();
    }

    @Override
    void open(Context context) {
        super.open(context);
        ChargingReportUtils.recordView(null);
    }
}
