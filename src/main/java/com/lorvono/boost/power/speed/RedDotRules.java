/*
 * Decides whether each main-page function shows a red dot, and sends events to the same remote
 * topic. Each shouldShow check needs more than an hour since the dot was last hidden and since the
 * function last ran. The hide times live in the "red_dot_hide_helper" store, written by
 * recordRedDotTime. Memory boost, CPU and battery also need a remotely configured threshold. The
 * isRecent checks report a run less than an hour ago.
 */
package com.lorvono.boost.power.speed;

public final class RedDotRules {
    /**
     * One hour in milliseconds.
     */
    private static long INTERVAL_MS = 3600000L;

    public static boolean shouldShowMemoryBoost() {
        // Example: boost 90 minutes ago, dot never hidden (stored 0) and 70 percent used against
        // the fallback limit 55: all three parts hold, so the dot shows. The config limits are
        // cast to int, so 55.9 acts as 55.
        return System.currentTimeMillis() - MemoryBoostSession.getLastBoostTime() > INTERVAL_MS
                && MemoryUsage.getUsedPercent() > (int) RemoteConfig.getDouble("topic-1532158638894-473", "memory_limit", 55.0D)
                && System.currentTimeMillis() - PreferenceStore.getInstance(AppContext.get(), "red_dot_hide_helper").getLong("PREF_KEY_BOOST", 0L) > INTERVAL_MS;
    }

    public static boolean isMemoryRecent() {
        return System.currentTimeMillis() - MemoryBoostSession.getLastBoostTime() < INTERVAL_MS;
    }

    public static boolean shouldShowJunkClean() {
        // Junk clean needs no threshold, only both timestamps older than an hour.
        return System.currentTimeMillis() - PreferenceStore.getInstance(AppContext.get(), "red_dot_hide_helper").getLong("PREF_KEY_JUNK", 0L) > INTERVAL_MS
                && System.currentTimeMillis() - JunkPrefs.getRealCleanTime() > INTERVAL_MS;
    }

    public static boolean shouldShowCpuCooler() {
        return System.currentTimeMillis() - PreferenceStore.getInstance(AppContext.get(), "red_dot_hide_helper").getLong("PREF_KEY_CPU", 0L) > INTERVAL_MS
                && System.currentTimeMillis() - ScanHistory.getLastCoolTime() > INTERVAL_MS
                && CpuTemperature.getInstance().getTemperature() > (int) RemoteConfig.getDouble("topic-1532158638894-473", "cpu_limit", 45.0D);
    }

    public static boolean shouldShowBatterySaver() {
        return System.currentTimeMillis() - PreferenceStore.getInstance(AppContext.get(), "red_dot_hide_helper").getLong("PREF_KEY_BATTERY", 0L) > INTERVAL_MS
                && System.currentTimeMillis() - BatteryHistory.getLastSaveTime() > INTERVAL_MS
                && BatteryInfoProvider.Reader.read().getLevel() > (int) RemoteConfig.getDouble("topic-1532158638894-473", "battery_limit", 30.0D);
    }

    public static boolean isCpuRecent() {
        return (System.currentTimeMillis() - ScanHistory.getLastCoolTime()) < INTERVAL_MS;
    }

    public static boolean isJunkRecent() {
        return System.currentTimeMillis() - JunkPrefs.getRealCleanTime() < INTERVAL_MS;
    }

    public static boolean isBatteryRecent() {
        return System.currentTimeMillis() - BatteryHistory.getLastSaveTime() < INTERVAL_MS;
    }

    public static boolean isSecurityRecent() {
        return System.currentTimeMillis() - ScanRecord.getLastScanTime(AppContext.get()) < INTERVAL_MS;
    }


    public static void recordRedDotTime(String id) {
        // Empty ids are ignored. Any other id becomes the preference key, such as PREF_KEY_BOOST,
        // which shouldShowMemoryBoost reads.
        if (id.isEmpty()) {
            return;
        }
        PreferenceStore.getInstance(AppContext.get(), "red_dot_hide_helper").putLong(id, System.currentTimeMillis());
    }

    public static boolean isMatchingPrefKey(boolean safety, String prefKey) {
        // safety是否是安全加速按钮
        // prefKey是 PREF_KEY_SECURITY 还是 PREF_KEY_BOOST
        return (safety && "PREF_KEY_SECURITY".equals(prefKey)) || (!safety && "PREF_KEY_BOOST".equals(prefKey));
    }

    public static void refreshBatteryInfo() {
        // The reading is discarded here.
        BatteryInfoProvider.Reader.read();
    }

    public static boolean isFunctionSwitchOn() {
        // Master switch for the topic, off when the config holds no value.
        return RemoteConfig.getBoolean("topic-1532158638894-473", "switch", false);
    }

    public static int getJunkLimit() {
        return (int) RemoteConfig.getDouble("topic-1532158638894-473", "junk_limit", 10.0D);
    }


    public static void logGuideViewed() {
        logTopicEvent("mainpage_viewed_with_guide");
    }

    public static void logTopicEvent(String content) {
        // Events are dropped unless the switch is on, so all click logging through here depends on
        // it.
        if (isFunctionSwitchOn()) {
            EventLogger.logEvent("topic-1532158638894-473", content);
        }
    }
}
