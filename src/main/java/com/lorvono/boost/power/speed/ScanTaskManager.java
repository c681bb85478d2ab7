package com.lorvono.boost.power.speed;

/**
 * The work process's scan tasks, made once at its start.
 */
public final class ScanTaskManager {
    public static ScanTaskManager instance;
}
