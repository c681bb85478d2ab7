/*
 * Opens the memory boost, junk clean, CPU cooler and battery saver screens, one method each, with
 * an explicit intent started from the given activity. Because the caller is an activity, the new
 * screen joins its task without a new-task flag.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the main page's functions.
 */
public final class FunctionLauncher {
    private FunctionLauncher() {
    }

    public static void startMemoryBoost(Activity activity) {
        activity.startActivity(new Intent(activity, MemoryBoostActivity.class));
    }

    public static void startJunkClean(Activity activity) {
        activity.startActivity(new Intent(activity, JunkCleanActivity.class));
    }

    public static void startCpuCooler(Activity activity) {
        activity.startActivity(new Intent(activity, CpuCoolerActivity.class));
    }

    public static void startBatterySaver(Activity activity) {
        activity.startActivity(new Intent(activity, BatterySaverActivity.class));
    }
}
