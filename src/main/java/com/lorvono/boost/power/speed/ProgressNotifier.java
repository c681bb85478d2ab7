/*
 * Runnable that TaskServiceConnection posts on a task's handler to pass a progress message to the
 * task's callback while one is set; unlike FinishedNotifier, it leaves the callback in place.
 */
package com.lorvono.boost.power.speed;

final class ProgressNotifier implements Runnable {
    final AccessibilityTask task;
    final int current;
    final int total;
    final String message;
    ProgressNotifier(final AccessibilityTask task, final int current, final int total, final String message){
        this.task = task;
        this.current = current;
        this.total = total;
        this.message = message;

    }
    public final void run() {
        if( task.callback!= null ) {
            task.callback.onProgress(message);
        }
    }
}
