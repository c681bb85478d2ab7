package com.lorvono.boost.power.speed;

import android.app.Activity;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: an overlay shown over an activity.
 */
public class ActivityOverlayBase {
    protected final Activity activity;

    public ActivityOverlayBase(Activity activity) {
        this.activity = activity;
    }
}
