/*
 * Junk clean entry on the main page: junk icon, junk clean title, and a click that records the
 * click with several trackers before opening junk clean.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

public final class JunkCleanFunctionItem implements BaseFunctionItem {
    @Override
    public final String getName() {
        return "JunkClean";
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_function_junk;
    }

    @Override
    public final int getTitleRes() {
        return R.string.function_junk_clean;
    }

    @Override
    public final void onFunctionClick(Activity activity) {
        // The five log calls run before the launch. The RedDotRules and MainAdController events
        // depend on their remote switches.
        EventTracker.logEvent("MainPage_Btn_Clean_Clicked");
        EventTracker2.logEvent("button_clean_clicked");
        EventLogger.logEvent("topic-1527043639578-271", "button_clean_clicked");
        RedDotRules.logTopicEvent("button_clean_clicked");
        MainAdController.logEvent("btn_clean_clicked");
        FunctionLauncher.startJunkClean(activity);
    }
}
