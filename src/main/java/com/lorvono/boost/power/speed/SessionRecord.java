package com.lorvono.boost.power.speed;

/**
 * The record of the session in progress: its id and its start; finishing it logs its length.
 */
public final class SessionRecord {
    private static boolean active;
    private static int sessionId;
    private static long startTime;

    private SessionRecord() {
    }

    public static synchronized boolean isActive() {
        return active;
    }

    public static synchronized void setActive(boolean isActive) {
        active = isActive;
    }

    /** Starts recording the session with this id. */
    public static synchronized void setSessionId(int id) {
        sessionId = id;
        startTime = System.currentTimeMillis();
        active = true;
    }

    public static synchronized void finish() {
        Analytics.logEvent("Session_Record", "Id", String.valueOf(sessionId),
                "Seconds", String.valueOf((System.currentTimeMillis() - startTime) / 1000L));
    }
}
