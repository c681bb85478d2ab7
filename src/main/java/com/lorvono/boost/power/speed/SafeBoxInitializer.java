package com.lorvono.boost.power.speed;

import android.content.Context;

import java.io.File;

/**
 * The safe box: the app's private folder for the files that it keeps away from other apps.
 */
public final class SafeBoxInitializer {
    static File folder;

    private SafeBoxInitializer() {
    }

    public static void prepare() {
        folder = new File(AppContext.getContext().getFilesDir(), "safebox");
    }

    public static void initialize(Context context) {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Logger.error("safe box not made: " + folder);
        }
    }
}
