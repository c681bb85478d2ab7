package com.lorvono.boost.power.speed;

import android.util.Log;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: its log.
 */
public class AdLog {
    static final String TAG = "Ads";

    /** Priorities as in android.util.Log: 3 debug, 4 info, 5 warn, 6 error. */
    public static boolean isLoggable(int priority) {
        return Log.isLoggable(TAG, priority);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
