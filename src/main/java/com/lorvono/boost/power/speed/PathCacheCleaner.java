/*
 * Deletes the folders of the given path caches through JunkManager. It calls onStart once first,
 * then onFailed once per folder that was not deleted, with that folder's path. There is no success
 * callback, and an empty list produces only onStart.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.junk.cache.nonapp.pathrule.HSPathFileCache;

import java.util.List;

/**
 * Deletes folders that uninstalled apps left behind.
 */
public final class PathCacheCleaner {
    public interface Callback {
        void onStart();

        void onFailed(int code, String message);
    }

    private PathCacheCleaner() {
    }

    public static void clean(List<HSPathFileCache> folders, Callback callback) {
        callback.onStart();
        for (HSPathFileCache folder : folders) {
            // A failure does not stop the loop; the remaining folders are still tried.
            if (!JunkManager.delete(folder.getFolder())) {
                callback.onFailed(SysCacheCleaner.FAIL_NOT_DELETED, folder.getFolder().getPath());
            }
        }
    }
}
