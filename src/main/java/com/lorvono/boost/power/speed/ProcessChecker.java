package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Which process this is, and whether the Autopilot provider can be called.
 */
public final class ProcessChecker {
    private ProcessChecker() {
    }

    public static boolean isMainProcess(Context context) {
        return AppContext.getProcessName().equalsIgnoreCase(context.getPackageName());
    }

    public static boolean isProviderReady(Context context) {
        String authority = net.vallara.autopilot.core.AutopilotProvider.a(context).getAuthority();
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }
}
