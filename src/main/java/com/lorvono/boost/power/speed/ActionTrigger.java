package com.lorvono.boost.power.speed;

/**
 * Content that an event of the system, by name, may launch; tryLaunch says whether it did.
 */
public interface ActionTrigger {
    String getName();

    boolean tryLaunch();
}
