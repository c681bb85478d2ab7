package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The permission of the app's session broadcasts: only the app holds it, so no other app sends or
 * receives them.
 */
public final class ReceiverPermissions {
    private ReceiverPermissions() {
    }

    public static String forContext(Context context) {
        return context.getPackageName() + ".permission.SESSION";
    }
}
