/*
 * Logs an App_Session_End event whose Session value is the session id stored under
 * LifecycleCallbacks' preference key, read at the moment report is called.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Reports an ended session: its number among the app's sessions.
 */
public final class SessionReporter {
    private final Context context;

    private SessionReporter(Context context) {
        this.context = context;
    }

    public static SessionReporter forContext(Context context) {
        return new SessionReporter(context);
    }

    public void report() {
        // 0 is logged when no session id has been stored yet.
        int sessionId = PreferenceStore.getInstance(context, LifecycleCallbacks.PREF_FILE).getInt(LifecycleCallbacks.PREF_KEY_SESSION_ID, 0);
        Analytics.logEvent("App_Session_End", "Session", String.valueOf(sessionId));
    }
}
