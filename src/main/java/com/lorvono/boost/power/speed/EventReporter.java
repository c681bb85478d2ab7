package com.lorvono.boost.power.speed;

/**
 * Logs the app's events with their parameters through Analytics.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static void logEvent(String event, String... params) {
        Analytics.logEvent(event, params);
    }
}
