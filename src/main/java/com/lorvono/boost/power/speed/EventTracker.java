package com.lorvono.boost.power.speed;

/**
 * Logs the app's page and button events to analytics.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void logEvent(String event) {
        Analytics.logEvent(event);
    }
}
