/*
 * Starts a scan of the given type with an app filter once the security service connects, and
 * relays its events to the ScanManager's listeners on their Handlers. Items reported through
 * onInfo are collected and handed to listeners in arrival order on completion. Plain messages are
 * only forwarded, not collected. Completion is delivered only by the call that flips running from
 * true to false. Failures, start errors and lost connections go through ScanManager.completeAll
 * under the same rule, and each ending path unbinds this connection.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityInfo;
import com.ihs.device.common.HSAppFilter;

import java.util.ArrayList;
import java.util.List;

public final class ScanStartListener implements ServiceBinder.ServiceConnectionListener {
    final ScanManager manager;
    final ServiceBinder serviceBinder;
    /**
     * Passed with scanType to startScan; nothing else here reads it.
     */
    final HSAppFilter filter;
    final int scanType;

    public ScanStartListener(ScanManager manager, ServiceBinder serviceBinder, int scanType, HSAppFilter filter) {
        this.manager = manager;
        this.serviceBinder = serviceBinder;
        this.scanType = scanType;
        this.filter = filter;
    }

    @Override
    public final void onConnected(IBinder binder) {
        // Unless running is true, the scan is never started and only the binding is released.
        if (this.manager.running.get()) {
            try {
                this.manager.callback = new ScanCallbackStub.ScanCallbackListener() {
                    // Holds only items from onInfo, in the order the service reported them. It
                    // belongs to this callback instance, so each connection starts with an empty
                    // list.
                    List<HSSecurityInfo> infos = new ArrayList<HSSecurityInfo>();

                    @Override
                    public final void onProgress(final int i) throws RemoteException {
                        if (manager.running.get()) {
                            for (final EngineUpdater.ScanProgressListener listener : manager.handlers.keySet()) {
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
                    public final void onInfoMessage(final int i, String message) throws RemoteException {
                        // Wraps the text in a new HSSecurityInfo so listeners get it through
                        // onInfo like a scanned item. Unlike onInfo, it is not added to infos, so
                        // messages do not appear in the completion list.
                        final HSSecurityInfo info = new HSSecurityInfo();
                        info.h = 2;
                        info.c = message;
                        if (manager.running.get()) {
                            for (final EngineUpdater.ScanProgressListener listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onInfo(i, info);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onInfo(final int i, final HSSecurityInfo info) throws RemoteException {
                        // Collected before the running check, so items that arrive after a cancel
                        // are still recorded even though no listener is told.
                        this.infos.add(info);
                        if (manager.running.get()) {
                            for (final EngineUpdater.ScanProgressListener listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onInfo(i, info);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onComplete() throws RemoteException {
                        // Only the first ending event is delivered. For example, a completion that
                        // arrives after a failure has cleared running posts nothing and just
                        // unbinds.
                        if (manager.running.compareAndSet(true, false)) {
                            for (final EngineUpdater.ScanProgressListener listener : manager.handlers.keySet()) {
                                Handler handler = manager.handlers.get(listener);
                                if (handler == null) {
                                    continue;
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) {
                                            // Listeners receive the callback's own list instance.
                                            listener.onComplete(infos);
                                        }
                                    }
                                });
                            }
                            // The map is cleared only after every listener's runnable has been
                            // posted with its listener captured.
                            manager.handlers.clear();
                        }
                        serviceBinder.unbind();
                    }

                    @Override
                    public final void onFailure(int code, String message) throws RemoteException {
                        // A service-reported failure becomes onCancelled for listeners through
                        // completeAll; the code and message do not reach them.
                        manager.completeAll(code, message);
                        serviceBinder.unbind();
                    }
                };
                // Any exception from getting the interface or starting the scan falls to the catch
                // below as code 4.
                ScanServiceStubs.instance.asInterface(binder).startScan(this.scanType, this.filter, manager.callback);
            } catch (Exception e) {
                manager.completeAll(4, e.getMessage());
                serviceBinder.unbind();
            }
        } else {
            serviceBinder.unbind();
        }
    }

    @Override
    public final void onDisconnected() {
        // Code 5 reports the lost connection through completeAll.
        manager.completeAll(5, "Service Disconnected");
        serviceBinder.unbind();
    }
}
