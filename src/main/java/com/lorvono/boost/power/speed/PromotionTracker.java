package com.lorvono.boost.power.speed;

/**
 * Logs the views and clicks of the app's promotions through Analytics.
 */
public final class PromotionTracker {
    private PromotionTracker() {
    }

    public static void trackView() {
        Analytics.logEvent("Promotion_Viewed");
    }

    /** The topic may be null; the placement names where the promotion showed. */
    public static void trackClick(String topic, String placement) {
        Analytics.logEvent("Promotion_Clicked", "Topic", String.valueOf(topic), "Placement", placement);
    }
}
