package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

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
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int health = battery == null ? BatteryManager.BATTERY_HEALTH_UNKNOWN : battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        return context.getString(health == BatteryManager.BATTERY_HEALTH_GOOD ? R.string.card_power_good : R.string.card_power_unknown);
    }

    @Override
    CharSequence getHighlight(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return (battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10) + "\u00b0C";
    }
}
