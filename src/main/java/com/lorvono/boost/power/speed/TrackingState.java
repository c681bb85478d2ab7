package com.lorvono.boost.power.speed;

/**
 * The main process's tracking state, made once at its start.
 */
public final class TrackingState {
    public static TrackingState instance;
}
