package com.lorvono.boost.power.speed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app holds a permission: 0 (PERMISSION_GRANTED) when it does.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
