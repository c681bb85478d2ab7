package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's features from anywhere.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** Opens the main page on its security function, as the security alerts do. */
    public static void launchScan(Context context) {
        Intent intent = new Intent(context, MainPageHost.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_KEY_FUNCTION_NAME_JUMP_TO", "EXTRA_VALUE_SECURITY");
        context.startActivity(intent);
    }
}
