package com.lorvono.boost.power.speed;

/**
 * Battery saver: reads the battery's level and closes the background apps that drain it.
 */
public class BatterySaverActivity extends BackgroundAppsActivity {
    @Override
    String getModuleName() {
        return "BatterySaver";
    }

    @Override
    int getTitleRes() {
        return R.string.function_battery_saver;
    }

    @Override
    CharSequence describe(int appCount) {
        int level = BatteryInfoProvider.Reader.read().getLevel();
        return getString(R.string.battery_found, level < 0 ? "-" : level + "%", appCount);
    }

    @Override
    void record() {
        BatteryHistory.recordSave();
    }
}
