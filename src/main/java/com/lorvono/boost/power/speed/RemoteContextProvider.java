package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.pm.PackageInstaller;

/**
 * Looks at the package installer's sessions for a package that is not installed.
 */
final class RemoteContextProvider {
    private RemoteContextProvider() {
    }

    /** True while an install session for the package is in progress. */
    static boolean isUninstalledAppPossiblyUpdating(Context context, String packageName) {
        try {
            for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
                if (packageName.equals(session.getAppPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
