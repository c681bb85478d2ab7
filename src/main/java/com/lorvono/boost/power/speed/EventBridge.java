package com.lorvono.boost.power.speed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Carries the events of the app's libraries (ACTION_EVENT, with the event's name and its
 * parameters) from any process to the listener that the application sets.
 */
public final class EventBridge {
    static final String ACTION_EVENT = "com.lorvono.boost.power.speed.EVENT_BRIDGE";
    public static Listener listener;

    private EventBridge() {
    }

    public interface Listener {
        void onEvent(String event, Bundle parameters);
    }

    /** The receiving end in this process. */
    public static final class hub extends BroadcastReceiver {
        private static hub instance;
        private boolean attached;

        public static synchronized hub getInstance() {
            if (instance == null) {
                instance = new hub();
            }
            return instance;
        }

        public synchronized void attach(Context context) {
            if (!attached) {
                attached = true;
                context.registerReceiver(this, new IntentFilter(ACTION_EVENT), ReceiverPermissions.forContext(context), null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onEvent(intent.getStringExtra("event"), intent.getBundleExtra("parameters"));
            }
        }
    }
}
