/*
 * Fills the "Risk" done-page card from the stored scan record.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Done-page card: The dangers that the last security scan found.
 */
public final class RiskCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Risk";
    }

    @Override
    int getTitleRes() {
        return R.string.card_risk_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        // A last scan time of 0 means no scan was recorded, which picks the wz string over
        // card_risk_summary.
        return context.getString(ScanRecord.getLastScanTime(context) == 0 ? R.string.wz : R.string.card_risk_summary);
    }

    @Override
    CharSequence getHighlight(Context context) {
        // Shows the stored danger count as text, e.g. 3 as "3".
        return String.valueOf(ScanRecord.getDangerCount(context));
    }
}
