package com.lorvono.boost.power.speed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Loads the icon of an installed app.
 */
public final class AppIconLoader {
    private AppIconLoader() {
    }

    /** The app's icon, or the system's default one when the package is not installed. */
    public static Drawable loadIcon(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }
}
