package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Logs the events of remote-config topics; an empty topic means the app's own.
 */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String event) {
        logEvent("", event);
    }

    public static void logEvent(Context context, String event) {
        logEvent("", event);
    }

    public static void logEvent(String topic, String event) {
        if (topic.isEmpty()) {
            Analytics.logEvent(event);
        } else {
            Analytics.logEvent(event, "Topic", topic);
        }
    }
}
