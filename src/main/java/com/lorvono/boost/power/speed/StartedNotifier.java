/*
 * Runnable posted on a task's handler that reports the start to the task's callback, if any, and
 * keeps the callback for later events.
 */
package com.lorvono.boost.power.speed;

final class StartedNotifier implements Runnable {
    final AccessibilityTask task;

    StartedNotifier(final AccessibilityTask task) {
        this.task = task;
    }

    public final void run() {
        if (task.callback != null) {
            task.callback.onStarted();
        }
    }
}
