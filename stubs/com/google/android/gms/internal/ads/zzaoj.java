package com.google.android.gms.internal.ads;

import com.lorvono.boost.power.speed.ListenableTask;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: a future whose value is set once.
 */
public class zzaoj<T> implements ListenableTask<T> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private T value;
    private Throwable failure;

    public synchronized boolean set(T result) {
        if (done) {
            return false;
        }
        value = result;
        finish();
        return true;
    }

    public synchronized boolean setException(Throwable throwable) {
        if (done) {
            return false;
        }
        failure = throwable;
        finish();
        return true;
    }

    private void finish() {
        done = true;
        notifyAll();
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
    }

    @Override
    public synchronized void addListener(final Runnable listener, final Executor executor) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                executor.execute(listener);
            }
        };
        if (done) {
            run.run();
        } else {
            listeners.add(run);
        }
    }

    @Override
    public synchronized boolean cancel(boolean mayInterrupt) {
        if (done) {
            return false;
        }
        cancelled = true;
        finish();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!done) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new TimeoutException();
            }
            wait(left);
        }
        return result();
    }

    private T result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
