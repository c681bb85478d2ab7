/*
 * Holds the shared state of one result scan: running and completed flags, the listeners with their
 * Handlers, and the callback stub the service reports to. Errors reach listeners through
 * dispatchError, which ends the scan once and then resets. reset in turn asks the service to
 * cancel the engine scan.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ihs.device.clean.security.SecurityService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EngineScanController {
    ScanCallbackStub2 callback;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final Map<EngineUpdater.ScanResultListener, Handler> handlers = new ConcurrentHashMap<EngineUpdater.ScanResultListener, Handler>();

    public EngineScanController() {
    }

    /**
     * Listeners are told code 1 first, then a fresh binding calls cancelEngineScan. When running
     * was true, dispatchError's reset also calls cancel, so the service gets the cancel request
     * over two bindings.
     */
    public final void cancel() {
        dispatchError(1, "Canceled");
        final ServiceBinder serviceBinder = new ServiceBinder();
        serviceBinder.bind(new Intent(AppContext.getContext(), SecurityService.class), new ServiceBinder.ServiceConnectionListener() {
            @Override
            public final void onConnected(IBinder binder) {
                try {
                    ScanServiceStubs.instance.asInterface(binder).cancelEngineScan();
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
        this.cancel();
    }


    final void dispatchError(final int i, final String msg) {
        // The compareAndSet stops reset's call back into cancel from recursing: on that inner call
        // running is already false, so dispatchError returns at once.
        if (running.compareAndSet(true, false)) {
            for (final EngineUpdater.ScanResultListener callback : handlers.keySet()) {
                Handler handler = handlers.get(callback);
                if (handler != null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onFailed(i, msg);
                        }
                    });
            }
            reset();
        }
    }
}
