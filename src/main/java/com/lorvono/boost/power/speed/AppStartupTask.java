package com.lorvono.boost.power.speed;

/**
 * Logs the start of the work process.
 */
public final class AppStartupTask {
    private AppStartupTask() {
    }

    public static void init() {
        Analytics.logEvent("Work_Process_Started");
    }
}
