/*
 * Registers a fresh broadcast receiver on the app context for each addObserver call and hands
 * every matching broadcast's extras, wrapped in a SessionBundle, to the listener with the event
 * name. The receiver is not kept, so it stays registered for the life of that context.
 */
package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Hands the app's own events (broadcast inside the app, such as "hs.app.session.SESSION_START") to
 * their observers.
 */
public final class EventBus {
    public interface Listener {
        void onEvent(String event, SessionBundle bundle);
    }

    private EventBus() {
    }

    public static void addObserver(final String event, final Listener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onEvent(event, new SessionBundle(intent.getExtras()));
            }
        };
        // The export flag exists from API 33; RECEIVER_NOT_EXPORTED accepts only broadcasts sent
        // from inside this app.
        if (Build.VERSION.SDK_INT >= 33) {
            AppContext.getContext().registerReceiver(receiver, new IntentFilter(event), Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppContext.getContext().registerReceiver(receiver, new IntentFilter(event));
        }
    }
}
