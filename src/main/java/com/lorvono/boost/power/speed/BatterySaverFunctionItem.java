/*
 * Battery saver entry on the main page: default icon, battery saver title, and a click that
 * records the click with several trackers before opening the battery saver.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public final class BatterySaverFunctionItem implements BaseFunctionItem {
    @Override
    public final String getName() {
        return "BatterySaver";
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_function_default;
    }

    @Override
    public final int getTitleRes() {
        return R.string.function_battery_saver;
    }

    @Override
    public final void onFunctionClick(Activity activity) {
        // All logging runs before the launch. The RedDotRules and MainAdController events are only
        // sent while their remote switches are on.
        EventTracker.logEvent("MainPage_Btn_Battery_Clicked");
        EventTracker2.logEvent("button_battery_clicked");
        EventLogger.logEvent("topic-1527043639578-271", "button_battery_clicked");
        RedDotRules.logTopicEvent("button_battery_clicked");
        MainAdController.logEvent("btn_battery_clicked");
        FunctionLauncher.startBatterySaver(activity);
    }
}
