package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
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

    /** Stops the app's processes, as far as an app may stop another one's. */
    public static void forceStopApp(Context context, String packageName) {
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    /** Kills what is left of the app's background processes. */
    public static void killApp(Context context, String packageName) {
        forceStopApp(context, packageName);
    }

    /** The infected apps that the last security scan found and the user has not fixed. */
    public static int getDangerousAppCount(Context context) {
        return SecurityScanResult.getInstance().appSecurityInfoList.size();
    }

    /** Closes the dialog that the screen still shows. */
    public static void clearPendingDialogs(ThemedActivity activity) {
        activity.closeDialog();
    }

    /** Takes back the notifications that the app has posted. */
    public static void clearPendingNotifications(Context context) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
