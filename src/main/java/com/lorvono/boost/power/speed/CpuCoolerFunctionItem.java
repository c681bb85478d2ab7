/*
 * CPU cooler entry on the main page: CPU icon, CPU cooler title, and a click that records the
 * click with several trackers before opening the CPU cooler.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public final class CpuCoolerFunctionItem implements BaseFunctionItem {
    @Override
    public final String getName() {
        return "CpuCooler";
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_function_cpu;
    }

    @Override
    public final int getTitleRes() {
        return R.string.function_cpu_cooler;
    }

    @Override
    public final void onFunctionClick(Activity activity) {
        // The five log calls run before the launch. The RedDotRules and MainAdController events
        // depend on their remote switches.
        EventTracker.logEvent("MainPage_Btn_CPU_Clicked");
        EventTracker2.logEvent("button_cpu_clicked");
        EventLogger.logEvent("topic-1527043639578-271", "button_cpu_clicked");
        RedDotRules.logTopicEvent("button_cpu_clicked");
        MainAdController.logEvent("btn_cpu_clicked");
        FunctionLauncher.startCpuCooler(activity);
    }
}
