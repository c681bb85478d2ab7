/*
 * A single shared tracker that passes an AnalyticsEvent's parameters, already stored as
 * alternating keys and values, to Analytics.logEvent as an array.
 */
package com.lorvono.boost.power.speed;

/**
 * Hands built events to the analytics service.
 */
public final class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void track(AnalyticsEvent event) {
        Analytics.logEvent(event.name, event.params.toArray(new String[0]));
    }
}
