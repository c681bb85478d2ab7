/*
 * Starts the ads SDK at most once per process and queues callbacks until it has started. A call
 * made before the start is done adds its callback to the waiting list, and only the first such
 * call posts the start to its handler. Once the start has run, initialized is set and the queued
 * callbacks run on that handler's thread. Later calls post their callback directly to the handler
 * they pass.
 */
package com.lorvono.boost.power.speed;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.internal.ads.zzang;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Google ads SDK once, on the given handler, and runs each waiting callback when it has.
 */
public final class GoogleAdsSdkManager {
    public static volatile boolean sdkStarted;
    private static volatile boolean initialized;
    private static final List<Runnable> waiting = new ArrayList<>();

    private GoogleAdsSdkManager() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(final Application application, Runnable callback, Handler handler) {
        // The lock makes checking initialized, adding to the queue and setting sdkStarted one
        // step. Without it, a callback could be added after the queue was drained and would then
        // never run.
        synchronized (waiting) {
            if (initialized) {
                handler.post(callback);
                return;
            }
            waiting.add(callback);
            if (sdkStarted) {
                return;
            }
            // Only the first caller reaches this point, so its handler runs both the start and
            // every queued callback.
            sdkStarted = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdsManagerService.getInstance(application, new zzang(application.getPackageName())).initialize();
                List<Runnable> callbacks;
                synchronized (waiting) {
                    initialized = true;
                    // The queue is copied and cleared under the lock, and the callbacks then run
                    // outside it, so the lock is not held while they run.
                    callbacks = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (Runnable runnable : callbacks) {
                    runnable.run();
                }
            }
        });
    }
}
