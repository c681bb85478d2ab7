/*
 * Scans one HSSecurityInfo with the AVL engine on a background task, using ScanDatabase as a cache
 * of earlier verdicts. In ability mode 2 it scans every time and stores nothing. In any other mode
 * it scans and records the verdict only for items not yet in the database, and for cached items
 * with a virus name it only looks up the description.
 */
package com.lorvono.boost.power.speed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.avl.engine.AVLEngine;
import com.ihs.device.clean.security.HSSecurityInfo;

import java.io.File;

public final class ScanTask extends BackgroundTask {
    public ScanTask(TaskCallback callback) {
        super(callback);
    }

    private HSSecurityInfo scanInfos(HSSecurityInfo... infos) {
        // Only the first element is scanned; any others are ignored.
        if (infos == null || infos.length == 0) {
            return null;
        }

        HSSecurityInfo info = infos[0];
        if (!TextUtils.isEmpty(info.getPath())) {
            info.a(new File(info.getPath())).h = 2;
            if (!info.c()) {
                return info;
            }
        }

        // When isRunning() is false, the item comes back without an engine scan or cache lookup.
        if (!isRunning()) {
            return info;
        }

        int mode = 1;
        try {
            // Falls back to mode 1 when the engine library lacks this method, which sends the item
            // down the cached path.
            mode = AVLEngine.getAbilityMode();
        } catch (NoSuchMethodError e) {
            // engine builds without this method keep the default mode
        }

        boolean isOnline = mode == 2;
        if (isOnline) {
            scanWithEngine(info);
        } else if (!ScanDatabase.getInstance().contains(info)) {
            // not cached yet: scan and store the result
            scanWithEngine(info);
            ScanDatabase database = ScanDatabase.getInstance();
            ContentValues values = new ContentValues();
            values.put("PACKAGE_NAME", info.getPackageName());
            values.put("APK_CODE", info.a());
            values.put("DANGER_LEVEL", info.getDangerLevel());
            values.put("VIRUS_NAME", info.getVirusName());
            // Stored in whole seconds: for example, 5,999 ms becomes 5.
            values.put("DATE_TIME", System.currentTimeMillis() / 1000L);
            database.getWritableDatabase().insert("APP_INFO", null, values);
        } else if (!TextUtils.isEmpty(info.getVirusName())) {
            info.a(AVLEngine.getDescriptionByVirusName(AppContext.getContext(), info.getVirusName()));
        }

        return info;
    }


    private static HSSecurityInfo scanWithEngine(HSSecurityInfo info) {
        if (info == null) {
            return null;
        }


        // The path branch is checked first; the package name is used only when that branch does
        // not apply.
        if (info.b() && !TextUtils.isEmpty(info.getPath())) {
            info.a(AVLEngine.Scan(info.getPath()), false);
        } else if (info.d() && !TextUtils.isEmpty(info.getPackageName())) {
            info.a(AVLEngine.Scan(AppContext.getContext(), info.getPackageName()), true);
        }
        if (!TextUtils.isEmpty(info.getVirusName())) {
            info.a(AVLEngine.getDescriptionByVirusName(AppContext.getContext(), info.getVirusName()));
        }
        return info;
    }

    @Override
    public final Object doInBackground(Object[] objs) {
        // The cast throws ClassCastException unless the task was started with an HSSecurityInfo
        // array.
        return scanInfos((HSSecurityInfo[]) objs);
    }
}
