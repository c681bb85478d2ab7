package com.lorvono.boost.power.speed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A piece of work that a worker thread runs; it may be stopped before or while it runs, and it
 * hands its result to its callback.
 */
public abstract class BackgroundTask {
    private final TaskCallback callback;
    private final AtomicBoolean running = new AtomicBoolean(true);

    protected BackgroundTask(TaskCallback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground(Object[] params);

    public final boolean isRunning() {
        return running.get();
    }

    public final void cancel() {
        running.set(false);
    }

    /** Runs the work on the calling thread and hands its result on. */
    public final Object run(Object[] params) {
        Object result = doInBackground(params);
        if (callback != null) {
            callback.onResult(result);
        }
        return result;
    }
}
