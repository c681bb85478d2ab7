/*
 * Declares a single no-argument callback, onOverlayDismissed, for implementers to handle.
 */
package com.lorvono.boost.power.speed;

public interface OverlayDismissListener {
    void onOverlayDismissed();
}
