/*
 * Passes the given callbacks to the application, so that Android calls them for every activity of
 * the app.
 */
package com.lorvono.boost.power.speed;

import android.app.Application;

/**
 * Hands the application's activity callbacks to Android.
 */
public final class LifecycleRegistry {
    private LifecycleRegistry() {
    }

    public static void register(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
