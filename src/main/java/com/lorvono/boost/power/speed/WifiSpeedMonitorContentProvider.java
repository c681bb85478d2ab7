/*
 * Decides whether the monitor may be offered as recommended content, and supplies the router that
 * opens it. isAvailable reads remote configuration keys, the stored monitor state, a display
 * counter and a last display time. WifiSpeedMonitorResultActivity raises that counter and stamps
 * that time each time it is created.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;

public final class WifiSpeedMonitorContentProvider implements ContentSpec {
  @Override
  public final String getName() {
    return "WiFiSpeedMonitor";
  }

  @Override
  public final ContentRouter createRouter() {
    return new WifiSpeedMonitorModule();
  }

  // Recommend the monitor only while it is off, the display limit is not reached
  // and the configured interval has passed since it was last shown.
  @Override
  public final boolean isAvailable() {
    boolean isReturn = false;
    if (ConfigManager.getBoolean(false, new String[]{"Application", "Modules", "WiFiSpeedMonitor", "SetSwitch"})) {
      if (!WifiSpeedMonitorPrefs.isMonitorOpen()) {
        if (ConfigManager.getBoolean(false, new String[]{"Application", "ContentRecommendRule", "Content", "WiFiSpeedMonitor", "Enable"})) {
          Context context = AppContext.getContext();
          PreferenceStore prefs = PreferenceStore.getInstance(context, "pref_key_current_visit_count");
          String key = "pref_key_current_visit_count";
          int defaultCount = 0;
          int currentVisitCount = prefs.getInt(key, defaultCount);

          // A missing limit reads as 0. Since the count starts at 0, the check below then fails.
          int maxDisplayCount = ConfigManager.getInt(0, new String[]{"Application", "ContentRecommendRule", "Content", "WiFiSpeedMonitor", "DisplayCountLimit"});
          if (currentVisitCount < maxDisplayCount) {
            Context ctx = AppContext.getContext();
            long nextDisplayTime = PreferenceStore.getInstance(ctx, "optimizer_wifi_external_content").getLong("PREF_KEY_LAST_DISPLAY_TIME");

            float intervalHours = ConfigManager.getFloat(8.0f, new String[]{"Application", "ContentRecommendRule", "Content", "WiFiSpeedMonitor", "TimeIntervalInHour"});

            // Converts hours to milliseconds; the default of 8 gives 8 × 3,600,000 = 28,800,000
            // ms.
            long intervalTime = (long) (intervalHours * 60f * 60f * 1000f);
            // nextDisplayTime holds the time last stamped by WifiSpeedMonitorResultActivity, so
            // this check passes once the interval has elapsed since then.
            if (System.currentTimeMillis() - nextDisplayTime >= intervalTime) {
              isReturn = true;
            }
          }
        }

      }
    }
    return isReturn;
  }
}
