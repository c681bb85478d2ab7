/*
 * Deletes the contents of each cache folder in order, on the calling thread, reporting the start,
 * each success or failure, and finally the folders that were fully emptied.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.junk.cache.app.sys.HSAppSysCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Empties apps' cache folders, one after another, reporting each.
 */
public final class SysCacheCleaner {
    public interface Callback {
        void onStart();

        void onProgress(int totalToClean, int cleaned, HSAppSysCache caches);

        void onCompleted(List<HSAppSysCache> result);

        void onFailed(int code, String message);
    }

    public interface FailureCallback {
        void onFailed(int code, String message);
    }

    /** Code of a folder that could not be emptied. */
    public static final int FAIL_NOT_DELETED = 1;

    private SysCacheCleaner() {
    }

    public static void clean(List<HSAppSysCache> caches, Callback callback) {
        callback.onStart();
        List<HSAppSysCache> cleaned = new ArrayList<>();
        for (HSAppSysCache cache : caches) {
            java.io.File[] files = cache.getFolder().listFiles();
            boolean ok = true;
            // listFiles returns null when the folder is missing or unreadable; such a folder
            // counts as cleaned.
            if (files != null) {
                for (java.io.File file : files) {
                    // &= keeps deleting after a failure, so one stuck file does not spare the
                    // rest, but the folder then counts as failed.
                    ok &= JunkManager.delete(file);
                }
            }
            if (ok) {
                cleaned.add(cache);
                // cleaned.size() counts successes only; e.g. with 5 folders where the second
                // fails, the third reports 2 of 5.
                callback.onProgress(caches.size(), cleaned.size(), cache);
            } else {
                callback.onFailed(FAIL_NOT_DELETED, cache.getFolder().getPath());
            }
        }
        // onCompleted follows even after failures, carrying only the emptied folders.
        callback.onCompleted(cleaned);
    }
}
