/*
 * Acts as the single gate for the security promotion. Each failing check logs its reason and
 * returns false, in this order: config enable flag, all issues resolved, display count, interval
 * since the last display, and a clean previous scan.
 */
package com.lorvono.boost.power.speed;

public final class SecurityPromoteRule {

    static boolean isPromoteValid() {
        if (!ConfigManager.getBoolean(false, "Application", "ContentRecommendRule", "Content", "SecurityPromote", "Enable")) {
            Logger.log("RR_CONTENT", "InternalSecurityContent isValid() result = false. reason: is not enabled in config");
            return false;
        }

        if (ScanRecord.isAllResolved(AppContext.getContext())) {
            Logger.log("RR_CONTENT", "InternalSecurityContent isValid() return false. security has resolved all");
            return false;
        }

        PreferenceStore optStore = PreferenceStore.getInstance(AppContext.getContext(),
                "optimizer_security_promote_alert");

        int historyCount = optStore.getInt(SecurityPromoteAlert.PREF_KEY_ALERT_SHOWN_COUNT, 0);
        int countLimit = ConfigManager.getInt(0, "Application", "ContentRecommendRule",
                "Content", "SecurityPromote", "DisplayCountLimit");
        // The limit defaults to 0, so without config this check always fails; with a limit of 3,
        // the promotion is refused once three displays are recorded.
        if (historyCount >= countLimit) {
            Logger.log("RR_CONTENT", "InternalSecurityContent isValid() return false. limited by DisplayCountLimit");
            return false;
        }

        long lastShown = optStore.getLong(SecurityPromoteAlert.PREF_KEY_ALERT_LAST_SHOWN_TIME, 0);
        float intervalInHour = ConfigManager.getFloat(0f, "Application", "ContentRecommendRule", "Content", "SecurityPromote", "TimeIntervalInHour");
        // A 24-hour interval is 86,400,000 ms, and the comparison uses <=, so a gap exactly equal
        // to the interval still blocks; a missing last-shown time reads as 0 and gives a very
        // large gap.
        if (System.currentTimeMillis() - lastShown <= (long) (intervalInHour * 3600 * 1000)) {
            Logger.log("RR_CONTENT", "InternalSecurityContent isValid() return false. limited by TimeIntervalInHour");
            return false;
        }

        // Users who have never scanned, or whose last scan found any warning or danger, still pass
        // this step.
        if (ScanRecord.getWarningCount(AppContext.getContext()) <= 0 &&
                ScanRecord.getDangerCount(AppContext.getContext()) <= 0 &&
                ScanRecord.hasScanned(AppContext.getContext())) {
            Logger.log("RR_CONTENT", "InternalSecurityContent isValid() return false. security has ever scanned and no issue detected");
            return false;
        }

        Logger.log("RR_CONTENT", "InternalSecurityContent isValid() return true.");
        return true;
    }
}
