package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's features from anywhere.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** Opens the security scan of the installed apps. */
    public static void launchScan(Context context) {
        Intent intent = new Intent(context, SecurityDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the security settings. */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SecuritySettingsActivity.class));
    }
}
