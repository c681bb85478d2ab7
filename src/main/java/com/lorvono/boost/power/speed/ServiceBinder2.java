/*
 * Wraps one bindService connection and reports ready and lost events to a Callback on the handler
 * of the thread that called bind. Connection, binder death and unbind all funnel into onConnected
 * and onDisconnected, where the connected flag makes each ready event pair with at most one lost
 * event. A second bind while connected redelivers the ready event to the new callback.
 */
package com.lorvono.boost.power.speed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceBinder2 {

    IBinder binder;
    private Handler handler;
    Callback callback;

    private AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Records whether bindService succeeded, so unbind calls unbindService only for a real
     * binding.
     */
    private boolean bound;

    public interface Callback {
        void onServiceReady(IBinder service);

        void onServiceLost();
    }

    /**
     * Binder death takes the same path as a disconnect, so the callback hears of the loss once.
     */
    IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Logger.log("LibIAP", "service died, thread:" + Thread.currentThread().getName());
            onDisconnected();
        }
    };

    public void bind(Intent intent, Callback callback) {
        this.callback = callback;
        handler = IabUtils.getOrCreateHandler(null);
        if (connected.get() && binder != null) {
            // Already up: the new callback hears of it as the first one did.
            connected.set(false);
            onConnected();
        } else {
            bound = AppContext.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * unbindService is called only while bound, also after the service was lost. onDisconnected
     * always runs afterwards and reports loss only if the connection was up.
     */
    public void unbind() {
        try {
            if (serviceConnection != null && bound) {
                bound = false;
                AppContext.getContext().unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("LibIAP", "err:" + e.getMessage());
        }
        onDisconnected();
    }

    /**
     * The compareAndSet drops repeated connection callbacks; bind must have run first because
     * handler is set there.
     */
    void onConnected() {
        if (connected.compareAndSet(false, true)) {
            if (handler.getLooper() == Looper.myLooper()) {
                if (callback != null) {
                    callback.onServiceReady(binder);
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onServiceReady(binder);
                        }
                    }
                });

            }
        }
    }

    void onDisconnected() {
        if (connected.compareAndSet(true, false)) {
            try {
                // Unlink errors are ignored; the binder is cleared before the callback, so
                // callbacks must not read the binder field.
                binder.unlinkToDeath(deathRecipient, 0);
            } catch (Exception e) {
            }

            binder = null;
            if (handler.getLooper() == Looper.myLooper()) {
                if (callback != null) {
                    callback.onServiceLost();
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onServiceLost();
                        }
                    }
                });

            }
        }

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Linking before storing the binder means a service that is already dead makes
                // linkToDeath throw, and then no ready event is sent.
                service.linkToDeath(deathRecipient, 0);
                binder = service;
                onConnected();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("LibIAP", "err:" + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.log("LibIAP", "ComponentName:" + name + " thread:" + Thread.currentThread().getName());
            onDisconnected();
        }
    };
}
