package com.lorvono.boost.power.speed;

/**
 * Content that may stand in for the done page, while it is available.
 */
public interface ContentSpec {
    String getName();

    boolean isAvailable();

    ContentRouter createRouter();
}
