/*
 * Cancels the current task, whose callback normally ends the batch first; the finishWithError that
 * follows is then a no-op, and otherwise it ends the batch.
 */
package com.lorvono.boost.power.speed;

public final class CancelTask implements Runnable {
    final CacheClearManager manager;

    public CancelTask(CacheClearManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (manager.task != null) {
            manager.task.cancel();
        }
        manager.finishWithError(AccessibilityTask2.CODE_ERROR_CANCELED, "Canceled");
    }
}
