/*
 * Supplies the done-page battery card's name, title, summary and highlight, reading the battery
 * info afresh on each call.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Done-page card: The battery's temperature and health.
 */
public final class PowerCard extends InfoCard {
    @Override
    public String getCardName() {
        return "Power";
    }

    @Override
    int getTitleRes() {
        return R.string.card_power_title;
    }

    @Override
    CharSequence getSummary(Context context) {
        // Good health picks the good text; any other health shows the unknown text.
        return context.getString(BatteryInfoProvider.Reader.read().isHealthGood() ? R.string.card_power_good : R.string.card_power_unknown);
    }

    @Override
    CharSequence getHighlight(Context context) {
        int temperature = BatteryInfoProvider.Reader.read().getTemperature();
        // A reading of 0 is shown as a dash; a reading of 35 becomes "35°C".
        return temperature == 0 ? "-" : temperature + "\u00b0C";
    }
}
