/*
 * Starts a result scan once the security service connects, with the results flag always true.
 * Start, progress, completion and errors are relayed to the EngineScanController's listeners on
 * their Handlers. Completion is delivered only if it flips running from true to false, and it then
 * resets the controller. Errors, start failures and lost connections all go through dispatchError,
 * which follows the same one-shot rule. Each path that ends the scan unbinds this connection.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

public final class ResultScanStartListener implements ServiceBinder.ServiceConnectionListener {
    final EngineScanController manager;
    final ServiceBinder serviceBinder;
    final boolean resultsEnabled;

    public ResultScanStartListener(EngineScanController manager, ServiceBinder serviceBinder) {
        this.manager = manager;
        this.serviceBinder = serviceBinder;
        // The only constructor fixes this to true; it is passed as the first argument to
        // startResultScan.
        this.resultsEnabled = true;
    }

    @Override
    public final void onConnected(IBinder binder) {
        // A scan stopped before the service connected leaves running false, so the binding is
        // simply released.
        if (this.manager.running.get()) {
            try {
                this.manager.callback = new ScanCallbackStub2.ScanCallbackListener2() {
                    @Override
                    public final void onStart() throws RemoteException {
                        if (manager.running.get()) {
                            for (final EngineUpdater.ScanResultListener listener : manager.handlers.keySet()) {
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
                        if (manager.running.get()) {
                            for (final EngineUpdater.ScanResultListener listener : manager.handlers.keySet()) {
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
                    public final void onComplete(long j) throws RemoteException {
                        if (manager.running.compareAndSet(true, false)) {
                            for (final EngineUpdater.ScanResultListener listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            listener.onComplete();
                                        }
                                    }
                                });
                            }
                            // Reset clears the listeners and calls cancel. Because running is
                            // already false, cancel's dispatchError posts nothing, but cancel
                            // still binds to request cancelEngineScan.
                            manager.reset();
                        }
                        serviceBinder.unbind();
                    }

                    @Override
                    public final void onError(int code, String message) throws RemoteException {
                        // dispatchError may already have run, for example after a cancel; in that
                        // case it does nothing and only the unbind below has effect.
                        manager.dispatchError(code, message);
                        serviceBinder.unbind();
                    }
                };
                ScanServiceStubs.instance.asInterface(binder).startResultScan(this.resultsEnabled, manager.callback);
            } catch (Exception e) {
                // Code 4 reports a failure to start and carries the exception's message.
                manager.dispatchError(4, e.getMessage());
                serviceBinder.unbind();
            }
        } else {
            serviceBinder.unbind();
        }
    }

    @Override
    public final void onDisconnected() {
        // Code 5 tells listeners the connection was lost, but only if running was still true.
        manager.dispatchError(5, "Service Disconnected");
        serviceBinder.unbind();
    }
}
