package com.ihs.device.clean.accessibility.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lorvono.boost.power.speed.AppContext;

/**
 * Stand-in for the device-cleaning SDK's launchpad of settings pages (not served): it opens the
 * page that an accessibility walk works on, and brings the app back once the walk is over.
 */
public final class SettingLaunchpad {
    private static boolean settingsOpen;

    private SettingLaunchpad() {
    }

    private static void open(Intent intent) {
        Context context = AppContext.getContext();
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY));
            settingsOpen = true;
        } catch (RuntimeException e) {
            // the device has no such page
        }
    }

    /** Opens the app details page of the package, or the storage page for all apps when null. */
    public static void a(String packageName) {
        open(packageName == null ? new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /** Opens the accessibility page, where the user turns the app's service on. */
    public static void b() {
        open(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** Brings the app back over the settings pages it opened; does nothing when none is open. */
    public static void c() {
        if (settingsOpen) {
            settingsOpen = false;
            Context context = AppContext.getContext();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }
    }
}
