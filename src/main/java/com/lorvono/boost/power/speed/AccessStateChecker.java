package com.lorvono.boost.power.speed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/**
 * Whether the app holds the special accesses that its protection needs.
 */
public final class AccessStateChecker {
    private AccessStateChecker() {
    }

    /** Usage access, which lets the app see which app is in front. */
    public static boolean isUsageAccessGranted() {
        Context context = AppContext.getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /** True while the user is setting the app lock's password, so the lock does not ask for it. */
    static volatile boolean settingPassword;

    public static boolean isSettingPassword() {
        return settingPassword;
    }

    /** Whether the app's accessibility service is turned on. */
    public static boolean isAccessibilityGranted() {
        Context context = AppContext.getContext();
        String enabled = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    /** What the call assistant needs to see calls, and to name their callers. */
    public static final String[] PHONE_PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG};
    public static final String[] CONTACT_PERMISSIONS = {android.Manifest.permission.READ_CONTACTS};

    /** Whether the app holds every one of the permissions. */
    public static boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(AppContext.getContext(), permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
