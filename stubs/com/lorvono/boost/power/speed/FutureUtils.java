package com.lorvono.boost.power.speed;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package.
 */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Logs the failure of the task, under the given name, when it ends. */
    public static void logExceptions(final ListenableTask<?> task, final String name) {
        task.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    task.get();
                } catch (ExecutionException e) {
                    AdLogger.logException(name, e.getCause());
                } catch (Exception e) {
                    AdLogger.logException(name, e);
                }
            }
        }, new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }
}
