/*
 * Connects to the security service to register for engine information, and turns the first reply,
 * error, registration failure or lost connection into one call on the callback, posted to the
 * given Handler. The controller's completed flag is the gate. It must be true when the service
 * connects. Whichever outcome first flips it from true to false is delivered and unbinds, and
 * later outcomes do nothing.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityEngineInfo;

public final class EngineInfoStartListener implements ServiceBinder.ServiceConnectionListener {
    final EngineScanController manager;
    final Handler handler;
    final EngineUpdater.EngineInfoCallback callback;
    final ServiceBinder serviceBinder;

    public EngineInfoStartListener(EngineScanController manager, Handler handler, EngineUpdater.EngineInfoCallback callback, ServiceBinder serviceBinder) {
        this.manager = manager;
        this.handler = handler;
        this.callback = callback;
        this.serviceBinder = serviceBinder;
    }

    /**
     * Reports failure at most once. For example, after onEngineInfo has flipped completed to
     * false, a later onDisconnected reaches here, the compareAndSet fails, and neither onFailed
     * nor unbind happens.
     */
    final void fail(final int code, final String message) {
        if (this.manager.completed.compareAndSet(true, false)) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The callback may be null; the outcome has still consumed the flag and the
                    // binding is still released.
                    if (callback != null) {
                        callback.onFailed(code, message);
                    }
                }
            });
            serviceBinder.unbind();
        }
    }

    @Override
    public final void onConnected(IBinder binder) {
        // A completed flag that is already false means the request ended before the service
        // connected, so the binding is released without registering.
        if (!this.manager.completed.get()) {
            serviceBinder.unbind();
            return;
        }
        try {
            ScanServiceStubs.instance.asInterface(binder).registerEngineInfoListener(new EngineInfoStub.EngineInfoListener() {
                @Override
                public final void onEngineInfo(final HSSecurityEngineInfo info) throws RemoteException {
                    Logger.debug("libDevice", "securityEngineInfo:" + info);
                    if (manager.completed.compareAndSet(true, false)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(info);
                                }
                            }
                        });
                        serviceBinder.unbind();
                    }
                }

                @Override
                public final void onError(int code, String message) throws RemoteException {
                    fail(code, message);
                }
            });
        } catch (Exception e) {
            // Code 4 carries the exception's message, which may be null.
            fail(4, e.getMessage());
        }
    }

    @Override
    public final void onDisconnected() {
        fail(5, "Service Disconnected");
    }
}
