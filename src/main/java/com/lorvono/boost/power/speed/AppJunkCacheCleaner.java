/*
 * Deletes each cache's folder through JunkManager, in the calling thread. onFailed is reported
 * once for each folder that could not be deleted, with its path. onCompleted then follows once,
 * listing only the caches that were deleted.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.junk.cache.app.nonsys.junk.HSAppJunkCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes apps' junk folders on shared storage.
 */
public final class AppJunkCacheCleaner {
    public interface Callback {
        void onCompleted(List<HSAppJunkCache> result);

        void onFailed(int code, String message);
    }

    private AppJunkCacheCleaner() {
    }

    public static void clean(List<HSAppJunkCache> caches, Callback callback) {
        List<HSAppJunkCache> cleaned = new ArrayList<>();
        for (HSAppJunkCache cache : caches) {
            if (JunkManager.delete(cache.getFolder())) {
                cleaned.add(cache);
            } else {
                // A failure does not stop the loop or the final onCompleted, which gets an empty
                // list if nothing was deleted.
                callback.onFailed(SysCacheCleaner.FAIL_NOT_DELETED, cache.getFolder().getPath());
            }
        }
        callback.onCompleted(cleaned);
    }
}
