package com.lorvono.boost.power.speed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import android.widget.Toast;

import java.util.Set;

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

    /** Opens an email to the address; false when no app on the device sends email. */
    public static boolean sendFeedbackEmail(Context context, String address, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the feedback email to the configured address, with a toast when no app on the device
     * sends email.
     */
    public static void sendFeedback(Context context) {
        // The literal is the default address used when config has no FeedBackURL.
        String address = ConfigManager.getString("feedback@support.example", new String[]{"Application", "Modules", "FeedBackURL"});
        if (!sendFeedbackEmail(context, address, context.getString(R.string.y2), context.getString(R.string.y1))) {
            ToastHelper.makeText(context, context.getString(R.string.td), Toast.LENGTH_LONG).show();
        }
    }

    /** The home screens' packages: coming back to one of them is leaving an app. */
    public static Set<String> getTargetPackages() {
        return PackageUtils.getHandlerPackages(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }
}
