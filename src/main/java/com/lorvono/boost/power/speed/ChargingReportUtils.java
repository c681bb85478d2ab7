/*
 * Shared rules and bookkeeping for promoting the charging report. isValid2 gates the launchers,
 * the router spec and the charging trigger. It checks the master switch and a remote config flag,
 * then a display count and interval stored in the "optimizer_charging_report_content" preferences.
 * recordView raises that count and stamps the time, so the limits only cover displays that are
 * recorded. onReportClicked enables protection, shows a toast and logs the click.
 */
package com.lorvono.boost.power.speed;

import android.text.TextUtils;
import android.widget.Toast;

public final class ChargingReportUtils {
    public static boolean isValid2() {

        if (ChargingReportSwitch.isEnabled()) {
            // A missing config value counts as false, so the report is off unless the config
            // enables it.
            boolean isReportEnable = ConfigManager.getBoolean(false, new String[]{"Application", "ContentRecommendRule", "Content", "ChargingReport", "Enable"});
            if (!isReportEnable) {
                Logger.info("RR_CONTENT", "ChargingReportContentUtils isValid() result = false. reason: is not enabled in config");
                return false;
            }

            PreferenceStore store = PreferenceStore.getInstance(AppContext.get(), "optimizer_charging_report_content");
            int hasPromotedCount = store.getInt("PREF_KEY_DISPLAY_COUNT", 0);
            long lastPromoteTime = store.getLong("PREF_KEY_LAST_DISPLAY_TIME");

            // The default limit of 0 makes hasPromotedCount < maxDisplayCount false for any count
            // of 0 or more, so nothing passes without a configured limit.
            int maxDisplayCount = ConfigManager.getInt(0, new String[]{"Application", "ContentRecommendRule", "Content", "ChargingReport", "DisplayCountLimit"});
            // The default interval is 8 hours, which is 8 × 3,600,000 = 28,800,000 ms. A value of
            // 0.5 gives 1,800,000 ms.
            float timeInterval = ConfigManager.getFloat(8.0F, new String[]{"Application", "ContentRecommendRule", "Content", "ChargingReport", "TimeIntervalInHour"});
            // Configured interval is in hours; convert to milliseconds
            long parsedTimeInterval = (long) (timeInterval * 60f * 60f * 1000f);
            // All four must hold: protection off, user not active, count under the limit, and
            // enough time since the last display. For example, a limit of 3, a count of 2 and a
            // last display 9 hours ago with an 8-hour interval pass the last two checks.
            boolean result = !ChargingProtectionHelper.isEnabled(AppContext.get()) && !UserActivityStatus.isActive() && hasPromotedCount < maxDisplayCount && System.currentTimeMillis() - lastPromoteTime >= parsedTimeInterval;


            // The hour values are whole-number divisions, so 5,400,000 ms ago is logged as 1 hour.
            Logger.info("RR_CONTENT", "ChargingReportContentUtils isValid(), result = "
                    + result + ", maxDisplayCount = "
                    + maxDisplayCount + ", timeInterval = "
                    + parsedTimeInterval / 3600000L + ", hasPromotedCount = "
                    + hasPromotedCount + ", lastPromoteTime = "
                    + (System.currentTimeMillis() - lastPromoteTime) / 3600000L + " hours ago");
            return result;
        } else {
            return false;
        }
    }

    /**
     * A null or empty placement, as sent by ChargingAlertActivity, still enables protection and
     * shows the toast, but skips the Content_Clicked event.
     */
    public static void onReportClicked(String placement) {
        ChargingProtectionHelper.setEnabled(AppContext.get(), true);
        ToastHelper.makeText(AppContext.get(), AppContext.get().getString(R.string.i_), Toast.LENGTH_SHORT).show();
        if (!TextUtils.isEmpty(placement)) {
            Analytics.logEvent("Content_Clicked", "Placement_Content", placement + "_ChargingReport");
        }
    }

    /**
     * Reads the count and then writes count + 1, so 2 becomes 3, and stores the current time. With
     * a null placement, as from ChargingStatusTrigger, the display still counts but no event is
     * logged.
     */
    public static void recordView(String placement) {
        PreferenceStore store = PreferenceStore.getInstance(AppContext.get(), "optimizer_charging_report_content");
        int hasPromotedCount = store.getInt("PREF_KEY_DISPLAY_COUNT", 0);
        store.putInt("PREF_KEY_DISPLAY_COUNT", hasPromotedCount + 1);
        store.putLong("PREF_KEY_LAST_DISPLAY_TIME", System.currentTimeMillis());
        if (!TextUtils.isEmpty(placement)) {
            Analytics.logEvent("Content_Viewed", "Placement_Content", placement + "_ChargingReport");
        }
    }
}
