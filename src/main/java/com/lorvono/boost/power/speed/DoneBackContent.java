/*
 * Content that can be bound to a ThemedActivity and asked whether it accepts a given placement.
 */
package com.lorvono.boost.power.speed;

public interface DoneBackContent extends AdViewBase {
    void onBind(ThemedActivity activity);

    boolean isValidForPlacement(String priority);
}
