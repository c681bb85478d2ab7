package com.lorvono.boost.power.speed;

/**
 * The work process's clean-up, made once at its start.
 */
public final class CleanupProxy {
    public static CleanupProxy instance;
}
