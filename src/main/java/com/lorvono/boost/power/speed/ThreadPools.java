/*
 * One eagerly built instance holds the app's single cached thread pool, which every caller reaches
 * through getInstance().executor.
 */
package com.lorvono.boost.power.speed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared worker threads.
 */
public final class ThreadPools {
    private static final ThreadPools instance = new ThreadPools();
    /**
     * Threads start on demand and idle ones are reused.
     */
    public final Executor executor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }

    public static ThreadPools getInstance() {
        return instance;
    }
}
