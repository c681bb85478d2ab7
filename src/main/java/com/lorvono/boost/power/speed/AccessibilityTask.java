/*
 * Holds the state of one scheduled task: a running flag, the action type, the caller's callback
 * and the handler that delivers callbacks. finish ends the task at most once and posts the error
 * to that handler.
 */
package com.lorvono.boost.power.speed;

import android.annotation.TargetApi;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(18)
public final class AccessibilityTask {
    public final AtomicBoolean running;
    public int type;
    public AccessibilityTaskController.TaskCallback callback;
    public Handler handler;

    public AccessibilityTask() {
        running = new AtomicBoolean(false);
        type = 1;
    }

    public final void finish(final int errorCode, final String errorMessage) {
        final AccessibilityTask task = this;
        // Only the first caller to flip running from true to false reports; later calls, including
        // those after completion or cancel, do nothing.
        if ( task.running.compareAndSet(true, false)) {
            task.handler.post(new Runnable() {
                public void run() {
                    if( task.callback!= null ) {
                        task.callback.onError(errorCode, errorMessage);
                        // Dropping callback and handler after delivery makes notifiers that run
                        // later skip the callback.
                        task.callback = null;
                        task.handler = null;
                    }
                }
            });
        }
    }
}
