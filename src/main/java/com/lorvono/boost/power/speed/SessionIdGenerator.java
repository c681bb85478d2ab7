package com.lorvono.boost.power.speed;

/**
 * Numbers the session records of the app's process: 1, 2, ... from the last reset.
 */
public final class SessionIdGenerator {
    private static int lastId;

    private SessionIdGenerator() {
    }

    public static synchronized void reset() {
        lastId = 0;
    }

    public static synchronized int nextId() {
        return ++lastId;
    }
}
