package com.lorvono.boost.power.speed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the app holds the special accesses that its protection needs.
 */
public final class PasswordStateChecker {
    private PasswordStateChecker() {
    }

    /** Usage access, which lets the app see which app is in front. */
    public static boolean isUsageAccessGranted() {
        Context context = AppContext.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
