/*
 * Declares a single no-argument callback, onOverlayClosed, for implementers to handle.
 */
package com.lorvono.boost.power.speed;

public interface OverlayClosedListener {
    void onOverlayClosed();
}
