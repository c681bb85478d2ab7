/*
 * Passes every Autopilot message to Logger.debug, labelled "Autopilot".
 */
package com.lorvono.boost.power.speed;

/**
 * The Autopilot set-up's log.
 */
public final class AutopilotLog {
    private AutopilotLog() {
    }

    public static void log(String message) {
        Logger.debug("Autopilot", message);
    }
}
