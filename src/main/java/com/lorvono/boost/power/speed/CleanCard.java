/*
 * Fills the InfoCard template with storage figures: the summary gives the free and total bytes of
 * the data partition, and the highlight gives the size the last junk clean removed.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Done-page card: Storage: how much is free, and the junk last cleaned.
 */
public final class CleanCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Clean";
    }

    @Override
    int getTitleRes() {
        return R.string.card_clean_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        // The statistics are read anew on every call, so the summary reflects current space.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return context.getString(R.string.card_clean_summary, size(context, stat.getAvailableBytes()), size(context, stat.getTotalBytes()));
    }

    @Override
    CharSequence getHighlight(Context context) {
        return size(context, JunkPrefs.getLastCleanJunkSize());
    }
}
