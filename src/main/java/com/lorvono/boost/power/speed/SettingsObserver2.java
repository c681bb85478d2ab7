/*
 * Turns preference changes into session callbacks: register attaches two ContentObservers to
 * LifecycleCallbacks' preference file, one on the session id key and one on the session end time
 * key.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.database.ContentObserver;

/**
 * Watches the app's sessions (see LifecycleCallbacks): a new session id and a session end are
 * told to the listener.
 */
public final class SettingsObserver2 {
    public interface SettingsChangeListener {
        void onSessionIdChanged(int sessionId);

        void onSessionEnded();
    }

    final Context context;
    final SettingsChangeListener listener;
    ContentObserver firstObserver;
    ContentObserver secondObserver;

    public SettingsObserver2(Context context, SettingsChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void register() {
        // A null Handler means onChange runs on whichever thread delivers the notification, not
        // the main thread.
        firstObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // The new id is read back from the store, not taken from the notification; 0 if
                // the key is absent.
                listener.onSessionIdChanged(PreferenceStore.getInstance(context, LifecycleCallbacks.PREF_FILE)
                        .getInt(LifecycleCallbacks.PREF_KEY_SESSION_ID, 0));
            }
        };
        secondObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // Only the fact of a change is passed on; the end time itself is not read.
                listener.onSessionEnded();
            }
        };
        PreferenceStore.registerObserver(firstObserver, LifecycleCallbacks.PREF_FILE, LifecycleCallbacks.PREF_KEY_SESSION_ID);
        PreferenceStore.registerObserver(secondObserver, LifecycleCallbacks.PREF_FILE, LifecycleCallbacks.PREF_KEY_SESSION_END_TIME);
    }
}
