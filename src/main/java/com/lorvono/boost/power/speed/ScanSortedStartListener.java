/*
 * Starts a scan of the given list once the security service connects, and relays the results to
 * the ScanManager's listeners, each on its own Handler. Plain messages and reported items are
 * collected in one list, which is sorted by danger level when the service completes and then
 * handed to listeners. Completion is delivered only by the call that flips running from true to
 * false. Failures, start errors and lost connections go through ScanManager.completeAll, which
 * follows the same one-shot rule. Every ending path unbinds this connection.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.ihs.device.clean.security.HSSecurityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ScanSortedStartListener implements ServiceBinder.ServiceConnectionListener {
    final ScanManager manager;
    final ServiceBinder serviceBinder;
    /**
     * Raw List handed unchanged to the service's startScan.
     */
    final List scanList;

    public ScanSortedStartListener(ScanManager manager, ServiceBinder serviceBinder, List scanList) {
        this.manager = manager;
        this.serviceBinder = serviceBinder;
        this.scanList = scanList;
    }

    @Override
    public final void onConnected(IBinder binder) {
        // If running was cleared before the connection arrived, the scan is not started and the
        // binding is released.
        if (this.manager.running.get()) {
            try {
                this.manager.callback = new ScanCallbackStub.ScanCallbackListener() {
                    // Each connection creates a new list, so results from different callbacks
                    // never mix.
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
                        // The message is wrapped in a new HSSecurityInfo so listeners receive it
                        // through onInfo, and it is also kept in infos for the final sorted list.
                        final HSSecurityInfo info = new HSSecurityInfo();
                        info.h = 2;
                        info.c = message;
                        // Collected even after running turns false, although listeners only hear
                        // of it while running is true.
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
                    public final void onInfo(final int i, final HSSecurityInfo info) throws RemoteException {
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
                        // Added after the notifications are posted; listeners only receive the
                        // list itself in onComplete.
                        this.infos.add(info);
                    }

                    @Override
                    public final void onComplete() throws RemoteException {
                        // Collections.sort is stable, so items whose danger levels compare equal
                        // keep their arrival order. The sort runs even when running is already
                        // false.
                        Collections.sort(this.infos, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                HSSecurityInfo info1 = (HSSecurityInfo) o1;
                                HSSecurityInfo info2 = (HSSecurityInfo) o2;
                                return ScanUtils.compareDanger(info1.getDangerLevel(), info2.getDangerLevel());
                            }
                        });
                        // For example, after a cancel has set running to false, this compareAndSet
                        // fails, no onComplete is posted and only the unbind below runs.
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
                                            // Every listener receives the same list instance.
                                            listener.onComplete(infos);
                                        }
                                    }
                                });
                            }
                            // Clearing after the loop is fine because each posted runnable already
                            // holds its listener.
                            manager.handlers.clear();
                        }
                        serviceBinder.unbind();
                    }

                    @Override
                    public final void onFailure(int code, String message) throws RemoteException {
                        // completeAll turns a service failure into onCancelled for listeners when
                        // it still finds running true.
                        manager.completeAll(code, message);
                        serviceBinder.unbind();
                    }
                };
                ScanServiceStubs.instance.asInterface(binder).startScan(this.scanList, manager.callback);
            } catch (Exception e) {
                // Code 4 carries the exception's message when starting the scan throws.
                manager.completeAll(4, e.getMessage());
                serviceBinder.unbind();
            }
        } else {
            serviceBinder.unbind();
        }
    }

    @Override
    public final void onDisconnected() {
        // Code 5 marks a lost connection; completeAll handles it like any other failure.
        manager.completeAll(5, "Service Disconnected");
        serviceBinder.unbind();
    }
}
