/*
 * Passes the name "Battery", BatterySaverActivity and the a5b string to FunctionRecommend.
 */
package com.lorvono.boost.power.speed;

/**
 * Recommends the battery saver.
 */
public final class BatteryAlarm extends FunctionRecommend {
    public BatteryAlarm() {
        super("Battery", BatterySaverActivity.class, R.string.a5b);
    }
}
