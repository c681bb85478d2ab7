package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Calls a method of a content provider; a provider that is missing or fails gives null.
 */
public final class ProviderCaller {
    private ProviderCaller() {
    }

    public static Bundle call(Context context, Uri uri, String method, String arg, Bundle extras) {
        try {
            return context.getContentResolver().call(uri, method, arg, extras);
        } catch (Exception e) {
            Logger.error("provider call " + method + " failed: " + e);
            return null;
        }
    }
}
