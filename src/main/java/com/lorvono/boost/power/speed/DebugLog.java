/*
 * Routes the libraries' messages to Logger under the tag "LibIAP", prefixing event and trace
 * messages so they stand apart; info goes to Logger.info instead.
 */
package com.lorvono.boost.power.speed;

/**
 * The billing and market libraries' log, through the app's Logger.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Logger.log("LibIAP", message);
    }

    public static void event(String message) {
        Logger.log("LibIAP", "event: " + message);
    }

    public static void trace(String message) {
        Logger.log("LibIAP", "trace: " + message);
    }

    public static void info(String message) {
        Logger.info("LibIAP", message);
    }
}
