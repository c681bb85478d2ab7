package com.lorvono.boost.power.speed;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzt;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: it starts what an ad overlay opens.
 */
public final class AdOverlayUtil {
    private AdOverlayUtil() {
    }

    /** Starts what the overlay launches; false when there is nothing to start or no app takes it. */
    public static boolean launch(Activity activity, zzc launch, zzt leaveListener) {
        if (launch == null || launch.intent == null) {
            return false;
        }
        try {
            activity.startActivity(launch.intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        if (leaveListener != null) {
            leaveListener.zzbl();
        }
        return true;
    }
}
