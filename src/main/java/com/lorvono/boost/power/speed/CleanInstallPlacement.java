/*
 * Searches external storage for APK files of the package just installed, and offers the junk clean
 * only when such a file remains and the launch succeeds. The callback gets that outcome either
 * way.
 */
package com.lorvono.boost.power.speed;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;

import java.util.ArrayList;
import java.util.List;

/**
 * After an install whose APK file is left on the storage: the junk clean, which deletes it
 * ("InstalledApkFileDeletion").
 */
public final class CleanInstallPlacement extends FunctionRecommend {
    public CleanInstallPlacement() {
        super("InstalledApkFileDeletion", JunkCleanActivity.class, R.string.function_junk_clean);
    }

    @Override
    public void handleRequest(String packageName, ActionCallback callback) {
        List<HSCommonFileCache> apks = new ArrayList<>();
        // The files found are added to apks, skipping what the ad junk ignore list names.
        JunkManager.findApks(Environment.getExternalStorageDirectory(), JunkPrefs.getAdJunkIgnoreList(), apks, 0);
        boolean left = false;
        for (HSCommonFileCache apk : apks) {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
            // With |= one match anywhere keeps the flag true; a file the package manager cannot
            // parse gives null and does not count.
            left |= info != null && packageName.equals(info.packageName);
        }
        // Because of &&, tryLaunch runs only when a leftover file was found.
        callback.onResult(left && tryLaunch());
    }
}
