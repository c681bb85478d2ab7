/*
 * Deletes a copy of the given files one by one on a new thread, and reports each step on the main
 * thread. onStarted is posted before the thread starts, so it comes first. onProgressUpdated
 * follows each file with the count done and the total. Last comes onSucceeded, or onFailed with
 * code 1 and the paths that were not deleted.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given junk files on a worker thread and reports on the main thread.
 */
public final class JunkCleaner {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CleanListener {
        void onStarted();

        void onProgressUpdated(int done, int total);

        void onSucceeded();

        void onFailed(int code, String message);
    }

    /** Holds the one cleaner of the process. */
    public static final class cleaner {
        private static final JunkCleaner instance = new JunkCleaner();

        public static JunkCleaner getInstance() {
            return instance;
        }
    }

    private JunkCleaner() {
    }

    /** Fails with code 1 and the paths that could not be deleted. */
    public final void clean(List<HSCommonFileCache> files, final CleanListener listener) {
        // Copied so that a change to the caller's list during the run can't change the count or
        // the indices.
        final List<HSCommonFileCache> toClean = new ArrayList<>(files);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStarted();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> failed = new ArrayList<>();
                for (int i = 0; i < toClean.size(); i++) {
                    // A file that fails to delete doesn't stop the loop; its path is kept and the
                    // remaining files are still tried.
                    if (!JunkManager.delete(toClean.get(i).getFile())) {
                        failed.add(toClean.get(i).getPath());
                    }
                    // done counts from 1; for example, after the third of five files the listener
                    // hears 3 and 5.
                    final int done = i + 1;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgressUpdated(done, toClean.size());
                        }
                    });
                }
                // With an empty list there is no progress, and onSucceeded follows onStarted
                // directly.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failed.isEmpty()) {
                            listener.onSucceeded();
                        } else {
                            // The message is the list's toString, for example "[/a.apk, /b.apk]".
                            listener.onFailed(1, failed.toString());
                        }
                    }
                });
            }
        }).start();
    }
}
