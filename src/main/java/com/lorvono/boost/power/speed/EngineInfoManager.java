/*
 * Holds the shared state of one engine-info request: a running flag, the listeners with the
 * Handler each one is notified on, and the callback stub kept while the service works. disconnect
 * binds to SecurityService only long enough to call stopEngine, and reset clears the listeners
 * before doing that.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ihs.device.clean.security.SecurityService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EngineInfoManager {
    EngineCallbackStub callback;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final Map<EngineUpdater.EngineInfoListener2, Handler> handlers = new ConcurrentHashMap<EngineUpdater.EngineInfoListener2, Handler>();

    public EngineInfoManager() {
    }

    /**
     * Each call makes its own ServiceBinder and drops it in both outcomes; a failing stopEngine is
     * only printed, so the unbind still runs.
     */
    public final void disconnect() {
        final ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.bind(new Intent(AppContext.getContext(), SecurityService.class), new ServiceBinder.ServiceConnectionListener() {
            @Override
            public final void onConnected(IBinder binder) {
                try {
                    ScanServiceStubs.instance.asInterface(binder).stopEngine();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serviceBinder.unbind();
            }

            @Override
            public final void onDisconnected() {
                serviceBinder.unbind();
            }
        });
    }

    public final void reset() {
        this.handlers.clear();
        this.disconnect();
    }
}
