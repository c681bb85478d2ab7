/*
 * Reports through the callback whether security content may be recommended now. It must be enabled
 * in config, the configured interval since the last promotion must have passed, and the last scan
 * must be at least three days old.
 */
package com.lorvono.boost.power.speed;

public final class SecurityContentCreator implements ContentCreator {

    @Override
    public void validate(ContentRecommender.ValidationCallback callback) {
        if (!ConfigManager.getBoolean(false, "Application", "ContentRecommendRule", "Content", "Security", "Enable")) {
            Logger.log("RR_CONTENT", "SecurityContentCreator isValid() result = false. reason: is not enabled in config");
            callback.onResult(false);
            return;
        }

        float intervalInHour = ConfigManager.getFloat(0f, "Application", "ContentRecommendRule", "Content", "Security", "TimeIntervalInHour");
        // Hours become milliseconds, so 1.5 hours gives 5,400,000 ms; a missing setting defaults
        // to 0 hours.
        long intervalInMills = (long) (intervalInHour * 60 * 60 * 1000);
        PreferenceStore store = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_security_content");
        if (System.currentTimeMillis() - store.getLong("PREF_KEY_SECURITY_LAST_PROMOTED_TIME") < intervalInMills) {
            Logger.log("RR_CONTENT", "SecurityContentCreator isValid() result = false. reason: is not enabled in config");
            callback.onResult(false);
            return;
        }

        // A scan older than three days is considered expired.
        if (System.currentTimeMillis() - ScanRecord.getLastScanTime(AppContext.getContext()) <
                1000L * 60 * 60 * 24 * 3) {
            // Reached when the last scan is under 259,200,000 ms (three days) old; a last scan
            // time of 0 gives a far larger gap and so passes as expired.
            Logger.log("RR_CONTENT", "SecurityContentCreator isValid() result = false. reason: security scan not expired");
            callback.onResult(false);
            return;
        }

        Logger.log("RR_CONTENT", "SecurityContentCreator isValid() result = true");
        callback.onResult(true);
    }

    @Override
    public String getName() {
        return "Security";
    }
}
