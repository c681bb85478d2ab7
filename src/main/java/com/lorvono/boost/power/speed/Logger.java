package com.lorvono.boost.power.speed;

import android.util.Log;

/**
 * The app's log. Debug lines are written only while debug logging is on.
 */
public final class Logger {
    private static final String TAG = "Optimizer";

    private Logger() {
    }

    /** Debug logging follows the log level of the app's tag, as set with setprop log.tag. */
    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
