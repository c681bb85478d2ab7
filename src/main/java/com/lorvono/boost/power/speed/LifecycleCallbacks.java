package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The app's sessions: a session starts when the first of its screens starts and ends when the
 * last one stops. Each start gives the session a new id in "app_session" and sends SESSION_START,
 * each end writes its time there and sends SESSION_END, both under the app's receiver permission.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    static final String PREF_FILE = "app_session";
    static final String PREF_KEY_SESSION_ID = "SESSION_ID";
    static final String PREF_KEY_SESSION_END_TIME = "SESSION_END_TIME";
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            PreferenceStore store = PreferenceStore.getInstance(activity, PREF_FILE);
            store.putInt(PREF_KEY_SESSION_ID, store.getInt(PREF_KEY_SESSION_ID, 0) + 1);
            send(activity, "hs.app.session.SESSION_START");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            PreferenceStore.getInstance(activity, PREF_FILE).putLong(PREF_KEY_SESSION_END_TIME, System.currentTimeMillis());
            send(activity, "hs.app.session.SESSION_END");
        }
    }

    private static void send(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()), ReceiverPermissions.forContext(context));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
