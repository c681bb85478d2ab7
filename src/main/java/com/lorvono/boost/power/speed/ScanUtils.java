package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers of the security scans.
 */
public final class ScanUtils {
    private ScanUtils() {
    }

    /** Stops the scan engine's service when the session ends. */
    public static void finish() {
        android.content.Context context = AppContext.getContext();
        context.stopService(new android.content.Intent(context, com.ihs.device.clean.security.SecurityService.class));
    }

    /** The given handler, else one on the calling thread's looper, else on the main looper. */
    public static Handler createHandler(Handler handler) {
        if (handler != null) {
            return handler;
        }
        return new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    /** Orders higher danger levels first. */
    public static int compareDanger(int level1, int level2) {
        return Integer.compare(level2, level1);
    }
}
