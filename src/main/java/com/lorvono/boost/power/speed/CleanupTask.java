package com.lorvono.boost.power.speed;

import java.io.File;

/**
 * Deletes the app's own cache files that are more than a day old.
 */
public final class CleanupTask {
    private CleanupTask() {
    }

    public static void init() {
        File[] files = AppContext.getContext().getCacheDir().listFiles();
        long dayAgo = System.currentTimeMillis() - 86400000L;
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].lastModified() < dayAgo && !files[i].delete()) {
                Logger.error("not deleted: " + files[i]);
            }
        }
    }
}
