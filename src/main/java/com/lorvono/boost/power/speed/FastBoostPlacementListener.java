/*
 * Passed to a placement; getSource tags its events with the caller's origin.
 */
package com.lorvono.boost.power.speed;

public interface FastBoostPlacementListener extends AdCallback {
    String getSource();
}
