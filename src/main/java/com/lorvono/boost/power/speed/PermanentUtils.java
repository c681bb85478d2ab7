/*
 * Static keep-alive settings for the app. keepAlive hands serviceHandle to PermanentService and
 * starts that service with the application context, so serviceHandle should be set before
 * keepAlive is called.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;

import com.ihs.device.permanent.PermanentService;

/**
 * The keep-alive settings of the app, and the start of the keep-alive service with them.
 */
public final class PermanentUtils {
    public static boolean proxyGuardByOreoService;
    public static boolean proxyGuardByAssistantProcess;
    public static boolean proxyGuardByAccountSync;
    public static boolean proxyGuardByNativeProcess;
    public static boolean proxyGuardByJobSchedule;
    public static boolean proxyGuardByForegroundActivity;
    public static boolean proxyGuardByWakeApp;
    public static boolean proxyWakeAppByActivity;
    public static String proxyUninstallFeedbackUrl;
    public static PermanentService.a serviceHandle;

    private PermanentUtils() {
    }

    public static void keepAlive() {
        // Set before startService so the service already sees the callback when it starts.
        PermanentService.callback = serviceHandle;
        Context context = AppContext.getContext();
        // Uses the application context, so the start does not depend on any activity being alive.
        context.startService(new Intent(context, PermanentService.class));
    }
}
