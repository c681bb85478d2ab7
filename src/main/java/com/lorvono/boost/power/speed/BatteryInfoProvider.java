/*
 * A snapshot of the battery. Reader.read fetches the sticky battery-changed intent and turns its
 * extras into a percent, a charging flag, whole degrees and a health flag, held in final fields.
 * When no intent is available, it returns unknown values.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery's state, read from the system's last battery broadcast.
 */
public final class BatteryInfoProvider {
    private final int level;
    private final boolean charging;
    private final int temperature;
    private final boolean healthGood;

    private BatteryInfoProvider(int level, boolean charging, int temperature, boolean healthGood) {
        this.level = level;
        this.charging = charging;
        this.temperature = temperature;
        this.healthGood = healthGood;
    }

    /** Percent of charge; -1 when unknown. */
    public int getLevel() {
        return level;
    }

    public boolean isCharging() {
        return charging;
    }

    /** Degrees Celsius; 0 when unknown. */
    public int getTemperature() {
        return temperature;
    }

    public boolean isHealthGood() {
        return healthGood;
    }

    public static final class Reader {
        private Reader() {
        }

        public static BatteryInfoProvider read() {
            // A null receiver registers nothing; the call just returns the last sticky broadcast,
            // or null when there is none.
            Intent battery = AppContext.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return new BatteryInfoProvider(-1, false, 0, false);
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            // The level is scaled to a percent with integer division, so level 45 of scale 50
            // gives 90; a missing level or a non-positive scale gives -1. A full battery counts as
            // charging. The temperature arrives in tenths of a degree, so 287 becomes 28.
            return new BatteryInfoProvider(level < 0 || scale <= 0 ? -1 : level * 100 / scale,
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
                    battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10,
                    battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN) == BatteryManager.BATTERY_HEALTH_GOOD);
        }
    }
}
