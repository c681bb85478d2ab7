/*
 * Builds toasts from text or a string resource by handing them straight to Toast.makeText; callers
 * still have to call show() on the result.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context, textRes, duration);
    }
}
