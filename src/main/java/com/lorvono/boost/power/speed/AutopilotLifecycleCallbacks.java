/*
 * Writes one Autopilot log line with the activity's simple class name each time an activity
 * resumes; every other lifecycle event is ignored.
 */
package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the Autopilot log which screen of the app is in front.
 */
public final class AutopilotLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        // Resume fires again on each return to an activity, so one screen can be logged many
        // times.
        AutopilotLog.log("screen: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
