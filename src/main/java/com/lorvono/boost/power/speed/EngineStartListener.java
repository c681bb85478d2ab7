/*
 * Starts an engine scan of the given type once the security service connects, and relays its
 * events to every listener registered in the EngineInfoManager, each on its own Handler. Progress
 * is forwarded while running is true. A result, an error, a failure to start or a lost connection
 * is terminal, and the compareAndSet on running lets only the first of these be delivered. The
 * winning path then resets the manager, which clears the listeners and binds again to stop the
 * engine. Every terminal path unbinds this connection, whether or not it won.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityEngineInfo;

public final class EngineStartListener implements ServiceBinder.ServiceConnectionListener {
    final EngineInfoManager manager;
    final ServiceBinder serviceBinder;
    final int scanType;

    public EngineStartListener(EngineInfoManager manager, ServiceBinder serviceBinder, int scanType) {
        this.manager = manager;
        this.serviceBinder = serviceBinder;
        this.scanType = scanType;
    }

    @Override
    public final void onConnected(IBinder binder) {
        // If running was cleared before the service connected, nothing is started and the binding
        // is released.
        if (this.manager.running.get()) {
            try {
                // The stub is stored on the manager before startEngineScan, so the manager holds
                // the callback the service reports through.
                this.manager.callback = new EngineCallbackStub.EngineCallbackListener() {
                    @Override
                    public final void onStart() throws RemoteException {
                        if (manager.running.get()) {
                            for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onProgress(final int i) throws RemoteException {
                        // Progress only reads running, so it never ends the scan; once a terminal
                        // event has set running to false, late progress calls are dropped.
                        if (manager.running.get()) {
                            for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(i);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onEngineInfo(final HSSecurityEngineInfo info) throws RemoteException {
                        // The first terminal event wins. For example, if onError has already set
                        // running to false, this compareAndSet fails and the info is not
                        // delivered, though the binding is still released below.
                        if (manager.running.compareAndSet(true, false)) {
                            for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                // Each runnable captures its listener, so posted notifications
                                // still run after manager.reset clears the map.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onEngineInfo(info);
                                        }
                                    }
                                });
                            }
                            // Reset comes after the loop because it clears handlers, which the
                            // loop reads.
                            manager.reset();
                        }
                        serviceBinder.unbind();
                    }

                    @Override
                    public final void onError(final int code, final String message) throws RemoteException {
                        if (manager.running.compareAndSet(true, false)) {
                            for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onError(code, message);
                                        }
                                    }
                                });
                            }
                            manager.reset();
                        }
                        serviceBinder.unbind();
                    }
                };
                // Any exception here, from asInterface or from the remote call, is reported below
                // as code 4 with the exception message.
                ScanServiceStubs.instance.asInterface(binder).startEngineScan(this.scanType, manager.callback);
            } catch (Exception e) {
                if (manager.running.compareAndSet(true, false)) {
                    for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                        Handler handler = manager.handlers.get(listener);
                        if (handler == null) {
                            continue;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onError(4, e.getMessage());
                                }
                            }
                        });
                    }
                    manager.reset();
                }
                serviceBinder.unbind();
            }
        } else {
            serviceBinder.unbind();
        }
    }

    @Override
    public final void onDisconnected() {
        // A lost service is reported as code 5 and ends the scan the same way a service error
        // does.
        if (manager.running.compareAndSet(true, false)) {
            for (final EngineUpdater.EngineInfoListener2 listener : manager.handlers.keySet()) {
                Handler handler = manager.handlers.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(5, "Service Disconnected");
                        }
                    }
                });
            }
            manager.reset();
        }
        serviceBinder.unbind();
    }
}
