/*
 * Runnable that reports error 2, naming the running task's type, to the given callback; run calls
 * the callback without a null check.
 */
package com.lorvono.boost.power.speed;

public final class AlreadyRunningNotifier implements Runnable {
    final AccessibilityTask task;
    final AccessibilityTaskController.TaskCallback callback;

    public AlreadyRunningNotifier( final AccessibilityTask task, final AccessibilityTaskController.TaskCallback callback){
        this.task = task;
        this.callback = callback;
    }

    public final void run() {
        callback.onError(2, "already running:" + task.type);
    }
}
