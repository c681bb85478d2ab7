package com.lorvono.boost.power.speed;

/**
 * Memory boost: reads how much memory is in use and closes the background apps that hold it.
 */
public class MemoryBoostActivity extends BackgroundAppsActivity {
    @Override
    String getModuleName() {
        return "MemoryBoost";
    }

    @Override
    int getTitleRes() {
        return R.string.function_memory_boost;
    }

    @Override
    CharSequence describe(int appCount) {
        return getString(R.string.memory_found, MemoryUsage.getUsedPercent(), appCount);
    }

    @Override
    void record() {
        MemoryBoostSession.recordBoost();
    }
}
