package com.lorvono.boost.power.speed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the user what to do on a system settings page the app opened: a long toast with the step,
 * until it is dismissed or another guide replaces it.
 */
public final class GuideManager {
    private static GuideManager instance;
    private Toast guide;

    private GuideManager() {
    }

    public static synchronized GuideManager get() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    public void showGuide(Context context, String text, int type) {
        dismissGuide();
        guide = Toast.makeText(context, text, Toast.LENGTH_LONG);
        guide.show();
    }

    public void dismissGuide() {
        if (guide != null) {
            guide.cancel();
            guide = null;
        }
    }
}
