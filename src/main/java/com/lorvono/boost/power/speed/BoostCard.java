/*
 * Builds the memory card for the done page. It refreshes MemoryInfo, then shows available and
 * total memory as sizes in the summary and the used percent, such as "62%", as the highlight.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Done-page card: Memory: how much is free.
 */
public final class BoostCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Boost";
    }

    @Override
    int getTitleRes() {
        return R.string.card_boost_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        MemoryInfo.refresh();
        return context.getString(R.string.card_boost_summary, size(context, MemoryInfo.getAvailableMemory()), size(context, MemoryInfo.getTotalMemory()));
    }

    @Override
    CharSequence getHighlight(Context context) {
        return MemoryUsage.getUsedPercent() + "%";
    }
}
