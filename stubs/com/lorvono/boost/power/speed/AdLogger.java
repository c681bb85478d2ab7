package com.lorvono.boost.power.speed;

import android.util.Log;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package (the ad SDKs' log, with the calls that the ad adapters make).
 */
public class AdLogger extends AdLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static boolean isDebugEnabled() {
        return isLoggable(Log.DEBUG);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
