package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.os.Build;

/**
 * Colours the status bar of a screen.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Lets the screen's content show through the status bar. */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }
}
