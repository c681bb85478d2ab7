package com.ihs.device.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Stand-in for the device-cleaning SDK's app filter (not served): it lets through the apps that
 * the user installed, not the system's nor this app itself.
 */
public class HSAppFilter {
    public boolean accept(Context context, ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !context.getPackageName().equals(info.packageName);
    }
}
