package com.lorvono.boost.power.speed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether ads may show, and the device state they need.
 */
public final class AdSupport {
    private AdSupport() {
    }

    /** Ads are on unless the configuration turns them off (libAcbAds / Enable). */
    public static boolean isEnabled() {
        return ConfigManager.getBoolean(true, "libAcbAds", "Enable");
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
