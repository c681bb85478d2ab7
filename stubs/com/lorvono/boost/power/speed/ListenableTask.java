package com.lorvono.boost.power.speed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: a future that tells listeners when it is done.
 */
public interface ListenableTask<T> extends Future<T> {
    /** Runs the listener on the executor once the task is done, at once if it is. */
    void addListener(Runnable listener, Executor executor);
}
