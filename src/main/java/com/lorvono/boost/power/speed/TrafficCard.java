/*
 * Done-page card whose summary gives all bytes sent and received since boot and whose highlight
 * gives the mobile-network share alone.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Done-page card: Data sent and received since the phone started.
 */
public final class TrafficCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Traffic";
    }

    @Override
    int getTitleRes() {
        return R.string.card_traffic_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        // TrafficStats answers -1 when a count is unsupported, so each count is floored at 0: rx
        // -1 and tx 2048 give 2048, not 2047.
        long total = Math.max(0, TrafficStats.getTotalRxBytes()) + Math.max(0, TrafficStats.getTotalTxBytes());
        return context.getString(R.string.card_traffic_summary, size(context, total));
    }

    @Override
    CharSequence getHighlight(Context context) {
        return size(context, Math.max(0, TrafficStats.getMobileRxBytes()) + Math.max(0, TrafficStats.getMobileTxBytes()));
    }
}
