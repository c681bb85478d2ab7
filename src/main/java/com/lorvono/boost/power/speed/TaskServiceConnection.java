/*
 * Runs a task once the task service is bound: it starts the task's action with its list and extra
 * value and relays the service's callbacks. Each callback is checked against the task's running
 * flag and posted on the task's handler. Completion and error end the task at most once and
 * release the binding. If the task stopped before the connection came up, it only unbinds.
 */
package com.lorvono.boost.power.speed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public final class TaskServiceConnection implements ServiceBinder.ServiceConnectionListener {
    final AccessibilityTask task;
    final ServiceBinder serviceBinder;
    final List list;
    final int extra;

    public TaskServiceConnection(final AccessibilityTask task, final ServiceBinder serviceBinder, final List list, final int extra){
        this.task = task;
        this.serviceBinder = serviceBinder;
        this.list = list;
        this.extra = extra;
    }

    @Override
    public final void onConnected(final IBinder serviceBinder) {
        // A task cancelled while the service was binding has running false, so the service is
        // never started for it.
        if( !task.running.get() ){
            this.serviceBinder.unbind();
        }
        else {
            final TaskServiceConnection conn = this;
            try {
                AccessibilityTaskService2.Stub.asInterface(serviceBinder).start(
                        conn.task.type, conn.list, conn.extra, new AccessibilityProcessListener.Stub() {
                            public void onStarted() throws RemoteException {
                                if( conn.task.running.get() ) {
                                    conn.task.handler.post(new StartedNotifier(conn.task));
                                }
                            }

                            public void onProgress(int current, int total, String message) throws RemoteException {
                                if (conn.task.running.get()) {
                                    conn.task.handler.post(new ProgressNotifier(conn.task, current, total, message));
                                }
                            }

                            public void onFinished() throws RemoteException {
                                // This compareAndSet races with finish: whichever call flips
                                // running first reports, and the other does nothing.
                                if (conn.task.running.compareAndSet(true, false)) {
                                    conn.task.handler.post(new FinishedNotifier(conn.task));
                                }
                                // Unbinds even when the task had already ended, for example after
                                // cancel.
                                conn.serviceBinder.unbind();
                            }

                            public void onError(int errorCode, String errorMessage) throws RemoteException {
                                conn.task.finish(errorCode, errorMessage);
                                conn.serviceBinder.unbind();
                            }
                        }
                );
            } catch (Exception e) {
                // Error 4 carries the exception's message, and the binding is released because the
                // start call failed.
                task.finish(4, "RemoteException:" + e.getMessage());
                this.serviceBinder.unbind();
            }
        }
    }

    @Override
    public final void onDisconnected() {
        // Error 8 reports the lost service; finish does nothing if the task had already ended.
        task.finish(8, "Service Disconnected");
        serviceBinder.unbind();
    }
}
