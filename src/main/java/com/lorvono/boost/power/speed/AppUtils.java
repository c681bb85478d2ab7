package com.lorvono.boost.power.speed;

import android.content.Context;

import java.io.File;

/**
 * Actions on apps and their files.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Deletes the file; true when it is gone. */
    public static boolean deleteFile(Context context, String path) {
        File file = new File(path);
        return file.delete() || !file.exists();
    }
}
