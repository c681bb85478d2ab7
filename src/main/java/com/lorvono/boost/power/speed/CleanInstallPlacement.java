package com.lorvono.boost.power.speed;

/**
 * After an install: the junk clean, which deletes the installed APK file ("InstalledApkFileDeletion").
 */
public final class CleanInstallPlacement extends FunctionRecommend {
    public CleanInstallPlacement() {
        super("InstalledApkFileDeletion", JunkCleanActivity.class, R.string.function_junk_clean);
    }
}
