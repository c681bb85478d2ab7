/*
 * Registers routing for "ChargingReport" content. It is available under the same isValid2 check as
 * the launcher, and each createRouter call returns a new ChargingReportRouter.
 */
package com.lorvono.boost.power.speed;

public final class ChargingReportRouteSpec implements ContentSpec {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final boolean isAvailable() {
        return ChargingReportUtils.isValid2();
    }

    @Override
    public final ContentRouter createRouter() {
        return new ChargingReportRouter();
    }
}
