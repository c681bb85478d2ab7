package com.lorvono.boost.power.speed;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs named events with their parameters, given as alternating names and values.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String eventName, String... params) {
        Bundle bundle = new Bundle();
        // A trailing name without a value is dropped; a null list logs the bare event.
        for (int i = 0; params != null && i + 1 < params.length; i += 2) {
            bundle.putString(params[i], params[i + 1]);
        }
        FirebaseAnalytics.getInstance(AppContext.getContext()).logEvent(eventName, bundle);
    }
}
