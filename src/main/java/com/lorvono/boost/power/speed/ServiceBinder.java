/*
 * Keeps at most one ServiceConnection, bound through the app context: bind creates it and forwards
 * connect and disconnect events to the listener, and unbind releases it and clears the field.
 */
package com.lorvono.boost.power.speed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * One binding to a service of the app: bind once, unbind once, whatever number of times unbind is
 * called.
 */
public final class ServiceBinder {
    private ServiceConnection connection;

    public interface ServiceConnectionListener {
        void onConnected(IBinder binder);

        void onDisconnected();
    }

    public final synchronized void bind(Intent intent, final ServiceConnectionListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                listener.onConnected(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                listener.onDisconnected();
            }
        };
        // When bindService returns false, no connection exists, so the field is cleared and the
        // listener hears onDisconnected at once, on the calling thread.
        if (!AppContext.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onDisconnected();
        }
    }

    /**
     * The null check makes a second unbind, or one after a failed bind, do nothing instead of
     * handing an unregistered connection to unbindService, which would throw.
     */
    public final synchronized void unbind() {
        if (connection != null) {
            AppContext.getContext().unbindService(connection);
            connection = null;
        }
    }
}
