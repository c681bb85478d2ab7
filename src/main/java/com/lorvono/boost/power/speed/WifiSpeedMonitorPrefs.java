/*
 * Stores the monitor's on/off state under one key of one preference store. The two setters write
 * it, and isMonitorOpen reads it, returning false when it is unset.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

public final class WifiSpeedMonitorPrefs {

    public static void setMonitorOpen(boolean isOpen, String entrance) {
        // Only switching on logs an analytics event, tagged with the entrance; switching off is
        // stored without an event.
        if (isOpen) {
            Analytics.logEvent("WiFi_Speed_Monitor_Opened", "Entrance", entrance);
        }

        Context context = AppContext.getContext();
        PreferenceStore prefs = PreferenceStore.getInstance(context, "optimizer_wifi_speed_monitor");

        String key = "PREF_KEY_WIFI_SPEED_MONITOR_OPEN";
        boolean value = isOpen;
        prefs.putBoolean(key, value);
    }

    /**
     * Sets the same flag as setMonitorOpen(true, …) but logs nothing.
     */
    public static void enableMonitor() {
        Context context = AppContext.getContext();
        PreferenceStore prefs = PreferenceStore.getInstance(context, "optimizer_wifi_speed_monitor");

        String key = "PREF_KEY_WIFI_SPEED_MONITOR_OPEN";
        boolean value = true;
        prefs.putBoolean(key, value);
    }

    public static boolean isMonitorOpen() {
        Context context = AppContext.getContext();
        return PreferenceStore.getInstance(context, "optimizer_wifi_speed_monitor").getBoolean("PREF_KEY_WIFI_SPEED_MONITOR_OPEN", false);
    }
}
