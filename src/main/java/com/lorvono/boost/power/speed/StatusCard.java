/*
 * Fills an InfoCard with memory and data-partition usage, reading both fresh on each call to
 * getSummary or getHighlight.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Done-page card: The phone at a glance: how much memory and storage are in use.
 */
public final class StatusCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Status";
    }

    @Override
    int getTitleRes() {
        return R.string.card_status_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return context.getString(R.string.card_status_summary, MemoryUsage.getUsedPercent() + "%",
                percent(stat.getTotalBytes() - stat.getAvailableBytes(), stat.getTotalBytes()));
    }

    @Override
    CharSequence getHighlight(Context context) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Busy when memory use is at least 80% or less than a tenth of storage is free; e.g. 64 GB
        // total with 6 GB free gives 60 < 64, so busy.
        boolean busy = MemoryUsage.getUsedPercent() >= 80 || stat.getAvailableBytes() * 10 < stat.getTotalBytes();
        return context.getString(busy ? R.string.card_status_busy : R.string.card_status_good);
    }
}
