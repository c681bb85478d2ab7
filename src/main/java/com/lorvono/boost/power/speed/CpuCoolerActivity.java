package com.lorvono.boost.power.speed;

/**
 * CPU cooler: reads the CPU's temperature and closes the background apps that warm it.
 */
public class CpuCoolerActivity extends BackgroundAppsActivity {
    @Override
    String getModuleName() {
        return "CpuCooler";
    }

    @Override
    int getTitleRes() {
        return R.string.function_cpu_cooler;
    }

    @Override
    CharSequence describe(int appCount) {
        return getString(R.string.cpu_found, CpuTemperature.getInstance().getTemperature(), appCount);
    }

    @Override
    void record() {
        ScanHistory.recordCool();
    }
}
