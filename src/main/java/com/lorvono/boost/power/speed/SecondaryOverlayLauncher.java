/*
 * Subclass of ActivityOverlayBase that only passes its activity to the superclass constructor.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;

@KeepAnnotation
public final class SecondaryOverlayLauncher extends ActivityOverlayBase {
    public SecondaryOverlayLauncher(Activity activity) {
        super(activity);
    }
}
