package com.lorvono.boost.power.speed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the current theme.
 */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    /** The theme's accent colour, which marks the confirming button of a dialog. */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }
}
