package com.lorvono.boost.power.speed;

/**
 * Content that the user's return to the phone may bring up: triggerIfNeeded shows it when it is
 * due and says whether it did.
 */
public interface TriggerListener {
    String getName();

    boolean triggerIfNeeded();

    void refresh();
}
