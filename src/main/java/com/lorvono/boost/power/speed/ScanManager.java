/*
 * Holds the shared state of a security scan: a running flag, each progress listener with the
 * Handler it is notified on, and the callback stub the service reports to. cancel ends the scan
 * for listeners first. It then binds to the service only to call cancelScan, ignoring any error
 * from it.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ihs.device.clean.security.SecurityService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanManager {
    ScanCallbackStub callback;

    public final Map<EngineUpdater.ScanProgressListener, Handler> handlers = new ConcurrentHashMap<EngineUpdater.ScanProgressListener, Handler>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public ScanManager() {}

    public final void cancel() {
        completeAll(1, "Canceled");
        final ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.bind(new Intent(AppContext.getContext(), SecurityService.class), new ServiceBinder.ServiceConnectionListener() {
            @Override
            public final void onConnected(IBinder binder) {
                try {
                    ScanServiceStubs.instance.asInterface(binder).cancelScan();
                } catch (Exception ignored) {
                }
                serviceBinder.unbind();
            }

            @Override
            public final void onDisconnected() {
                serviceBinder.unbind();
            }
        });
    }

    /**
     * Null listeners are ignored. Adding the same listener again replaces its Handler, since the
     * map is keyed by listener.
     */
    public final void addListener(final EngineUpdater.ScanProgressListener listener) {
        if ((listener == null)) {
            return;
        }
        handlers.put(listener, ScanUtils.createHandler((Handler) null));
    }

    /**
     * Runs at most once per running cycle: only the caller that flips running from true to false
     * posts onCancelled to each listener and clears the map. The code and message are not passed
     * to listeners.
     */
    final void completeAll(final int code, final String message) {
        if (running.compareAndSet(true, false)) {
            for (final EngineUpdater.ScanProgressListener listener : handlers.keySet()) {
                Handler handler = handlers.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCancelled();
                        }
                    }
                });
            }
            handlers.clear();
        }
    }

}
