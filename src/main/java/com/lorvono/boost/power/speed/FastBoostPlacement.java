/*
 * Content for FastBoostView's slot, built from a listener and stopped with the view.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

public interface FastBoostPlacement extends AdViewBase {
    View createView(FastBoostPlacementListener listener);

    void stop();
}
