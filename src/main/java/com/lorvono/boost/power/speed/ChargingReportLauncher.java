/*
 * The "ChargingReport" recommendation entry, available only while isValid2 passes. onRecommend
 * opens ChargingFlashActivity without an animation. It then records one display under "AppLaunch",
 * which adds to the count and time limits that isValid2 checks.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;

public final class ChargingReportLauncher implements RecommendContentCallback {
    @Override
    public final String getContentType() {
        return "ChargingReport";
    }

    @Override
    public final boolean isAvailable() {
        return ChargingReportUtils.isValid2();
    }

    @Override
    public final void onRecommend(ThemedActivity activity) {
        activity.startActivity(new Intent(activity, ChargingFlashActivity.class));
        activity.overridePendingTransition(0, 0);
        ChargingReportUtils.recordView("AppLaunch");
    }
}
