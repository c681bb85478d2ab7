/*
 * Fills the InfoCard template with the battery state: the summary says whether it charges and the
 * highlight shows the level.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Done-page card: Whether the battery is charging, and its level.
 */
public final class ChargeCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Charge";
    }

    @Override
    int getTitleRes() {
        return R.string.card_charge_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        return context.getString(BatteryInfoProvider.Reader.read().isCharging() ? R.string.card_charge_charging : R.string.card_charge_not_charging);
    }

    @Override
    CharSequence getHighlight(Context context) {
        // Each getter reads the battery on its own; a negative level shows "-", and a level of 57
        // shows "57%".
        int level = BatteryInfoProvider.Reader.read().getLevel();
        return level < 0 ? "-" : level + "%";
    }
}
