package com.lorvono.boost.power.speed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs an event of another origin (such as the libraries' "app" events) to Firebase Analytics,
 * with its origin and its time as parameters.
 */
public final class MeasurementLogger {
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    private final Clock clock = new Clock();

    public Clock getClock() {
        return clock;
    }

    public void logEvent(String origin, String name, Bundle params, boolean fromUser, long timestamp) {
        Bundle bundle = params == null ? new Bundle() : new Bundle(params);
        bundle.putString("origin", origin);
        bundle.putLong("timestamp", timestamp);
        FirebaseAnalytics.getInstance(AppContext.getContext()).logEvent(name, bundle);
    }
}
