package com.lorvono.boost.power.speed;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * What the call assistant's screens share.
 */
public final class CardUtils {
    private CardUtils() {
    }

    /** The call assistant works on phones that make calls. */
    public static boolean isSupported() {
        return AppContext.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** The splash turns the call assistant on while it is off. */
    public static boolean isSplashNeeded() {
        return !ChargingProtectionHelper.isCallAssistantEnabled(AppContext.getContext());
    }

    /** The caller's photo, or the default caller icon when there is none. */
    public static void loadIcon(ImageView view, String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            view.setImageResource(R.drawable.v2);
        } else {
            view.setImageURI(Uri.parse(iconUrl));
        }
    }
}
