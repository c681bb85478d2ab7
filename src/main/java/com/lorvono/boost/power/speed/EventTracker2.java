package com.lorvono.boost.power.speed;

/**
 * Logs the main page's button events to analytics, in lower case under the "button" family.
 */
public final class EventTracker2 {
    private EventTracker2() {
    }

    public static void logEvent(String event) {
        Analytics.logEvent(event, "Family", "button");
    }
}
