package com.lorvono.boost.power.speed;

/**
 * The market the app is published in, as the configuration names it.
 */
public final class MarketHelper {
    private MarketHelper() {
    }

    /** libCommons / Market / Name, "Google" when the configuration has none. */
    public static String getMarketName() {
        return ConfigManager.getString("Google", "libCommons", "Market", "Name");
    }
}
