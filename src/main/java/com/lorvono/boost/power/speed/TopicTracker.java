package com.lorvono.boost.power.speed;

/**
 * Logs the events of a remote-config topic through EventLogger.
 */
public final class TopicTracker {
    private TopicTracker() {
    }

    public static void track(String topic, String event) {
        EventLogger.logEvent(topic, event);
    }
}
