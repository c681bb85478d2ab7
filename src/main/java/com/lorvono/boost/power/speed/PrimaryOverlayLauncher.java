/*
 * Subclass of ActivityOverlayBase that only passes its activity to the superclass constructor.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

@KeepAnnotation
public final class PrimaryOverlayLauncher extends ActivityOverlayBase {
    public PrimaryOverlayLauncher(Activity activity) {
        super(activity);
    }
}
