/*
 * Runnable posted on a task's handler that reports completion at most once, then drops callback
 * and handler so that later notifiers find none.
 */
package com.lorvono.boost.power.speed;

final class FinishedNotifier implements Runnable {
    final AccessibilityTask task;

    FinishedNotifier( final AccessibilityTask task){
        this.task = task;
    }
    public final void run() {
        if( task.callback != null ){
            task.callback.onFinished();
            task.callback = null;
            task.handler = null;
        }
    }
}
