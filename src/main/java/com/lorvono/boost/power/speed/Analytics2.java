package com.lorvono.boost.power.speed;

/**
 * Logs the app's events with their parameters through Analytics.
 */
public final class Analytics2 {
    private Analytics2() {
    }

    public static void logEvent(String event, String... params) {
        Analytics.logEvent(event, params);
    }
}
