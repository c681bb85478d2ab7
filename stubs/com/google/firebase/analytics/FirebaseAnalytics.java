package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, which is not served here: it sends nothing anywhere and only
 * writes each event to the log, as the real library does in its verbose mode.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The measurement chain, a.i.a.c(): the logger of events from other origins. */
    public final Measurement a = new Measurement();

    public static final class Measurement {
        public final Scope i = new Scope();
    }

    public static final class Scope {
        public final Service a = new Service();
    }

    public static final class Service {
        private final com.lorvono.boost.power.speed.MeasurementLogger logger = new com.lorvono.boost.power.speed.MeasurementLogger();

        public com.lorvono.boost.power.speed.MeasurementLogger c() {
            return logger;
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.v("FA", "Logging event: " + name + (params == null ? "" : ", " + params));
    }
}
