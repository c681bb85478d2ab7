/*
 * Supplies usage-access content to the fast-boost and residual-junk placements, both backed by
 * UsageAccessContentView, and decides whether that content may be offered now. isCreatorValid
 * applies the same config limits and preference counters as UsageAccessContent.isAvailable.
 * Displays and clicks from any usage-access placement therefore count against one shared budget.
 */
package com.lorvono.boost.power.speed;

public final class UsageAccessContentCreator implements FastBoostFactory, ResidualJunkFactory {
    @Override
    public final String getPlacementName() {
        return "UsageAccess";
    }

    @Override
    public final FastBoostPlacement createPlacement() {
        // Returns a fresh view on each call. A view records a promotion only when it builds its
        // content.
        return new UsageAccessContentView();
    }

    @Override
    public final ResidualJunkPlacement newResidualJunkContentView() {
        return new UsageAccessContentView();
    }

    @Override
    public final boolean isCreatorValid() {
        // Checks run in this order: config switch, display count, time since the last display,
        // click count, grant state; the first failure returns false. Enable defaults to false, and
        // DisplayCountLimit defaults to 0, so even a zero count fails without config.
        if (!ConfigManager.getBoolean(false, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "Enable"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator: isValid() false reason: is not enabled in config");
            return false;
        }
        PreferenceStore prefs = PreferenceStore.getInstance(AppContext.getContext(), "optimizer_usage_access_content");
        if (prefs.getInt("USAGE_ACCESS_HAS_PROMOTED_COUNT", 0) >= ConfigManager.getInt(0, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "DisplayCountLimit"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator isValid() Because of hasPromotedCount is more than maxDisplayCount,Return false!");
            return false;
        }
        long lastPromotedTime = prefs.getLong("USAGE_ACCESS_LAST_PROMOTED_TIME");
        long interval = (long) (ConfigManager.getFloat(8.0f, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "TimeIntervalInHour"}) * 60.0f * 60.0f * 1000.0f);
        // The default of 8 hours is 28,800,000 ms. A display stamped 9 hours ago (32,400,000 ms
        // elapsed) passes this check.
        if ((System.currentTimeMillis() - lastPromotedTime < interval)) {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator isValid() Because of the Interval Time,Return false!");
            return false;
        } else if (prefs.getInt("USAGE_ACCESS_CLICKED_COUNT", 0) >= ConfigManager.getInt(2, new String[]{"Application", "ContentRecommendRule", "Content", "UsageAccess", "ClickCountLimit"})) {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator isValid() Because of hasClickedCount is more than maxClickCount,Return false!");
            return false;
        } else if (AccessStateChecker.isUsageAccessGranted()) {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator isValid() Because of Accessibility is already get,Return false!");
            return false;
        } else {
            Logger.debug("RR_CONTENT", "UsageAccessContentCreator isValid() Return true!");
            return true;
        }
    }
}
