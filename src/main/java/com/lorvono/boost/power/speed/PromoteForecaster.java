/*
 * Keeps a per-session forecast of how many done pages will be shown, stored in the
 * Optimizer_PromoteForecaster preference store. Building the singleton registers a settings
 * observer. On its first session-id change, the stored history of three counts is averaged into
 * forecastCount and shifted, the previous forecast and real count are logged, and the observer
 * unregisters itself. hasPendingForecast compares that forecast with donePageShownCount.
 */
package com.lorvono.boost.power.speed;

import java.util.Arrays;

public class PromoteForecaster {
    private static PromoteForecaster instance;

    /**
     * Replaces any existing instance unconditionally, whereas getInstance creates one only if none
     * exists.
     */
    public static void initialize() {
        instance = new PromoteForecaster();
    }

    /**
     * This field initializer runs before the constructor body, so the observer exists when the
     * constructor registers it.
     */
    private SettingsObserver2 settingsObserver = new SettingsObserver2(AppContext.getInstance(), new SettingsObserver2.SettingsChangeListener() {
        @Override
        public void onSessionEnded() {

        }

        @Override
        public void onSessionIdChanged(int flag) {
            PreferenceStore promoteForecast = PreferenceStore.getInstance(AppContext.getInstance(), "Optimizer_PromoteForecaster");
            // The valid flag is false only before the first handled session change. It is set
            // then, and the report below is sent only on later changes.
            final boolean valid = promoteForecast.getBoolean(PREF_KEY_IS_DATA_VALID, false);
            if (!valid) {
                promoteForecast.putBoolean(PREF_KEY_IS_DATA_VALID, true);
            }
            int forecastCount_0 = promoteForecast.getInt(PREF_KEY_DONE_PAGE_FORECAST_COUNT, 0);
            // Missing counts default to 1, so the first forecast with no history is Math.round(3 /
            // 3f) = 1.
            int count0 = promoteForecast.getInt(PREF_KEY_DONE_PAGE_COUNT_1, 1);
            int count1 = promoteForecast.getInt(PREF_KEY_DONE_PAGE_COUNT_2, 1);
            int count2 = promoteForecast.getInt(PREF_KEY_DONE_PAGE_COUNT_3, 1);

            // Rounded mean of the three stored counts. For counts 2, 3 and 5 it is Math.round(10 /
            // 3f) = Math.round(3.33) = 3.
            forecastCount = Math.round((count0 + count1 + count2) / 3f);

            promoteForecast.putInt(PREF_KEY_DONE_PAGE_FORECAST_COUNT, forecastCount);
            // Shifts the history one slot toward COUNT_1, dropping the oldest count, and zeroes
            // COUNT_3 for the session now starting.
            promoteForecast.putInt(PREF_KEY_DONE_PAGE_COUNT_1, count1);
            promoteForecast.putInt(PREF_KEY_DONE_PAGE_COUNT_2, count2);
            promoteForecast.putInt(PREF_KEY_DONE_PAGE_COUNT_3, 0);

            if (valid) {
                // Logs the count from slot 3 before the shift against the forecast stored in the
                // previous run.
                Analytics.logEvent("Forecast_FirstSession", "DonePageRealCount", String.valueOf(count2), "DonePageForecastCount", String.valueOf(forecastCount_0));
                AnalyticsTracker.getInstance().track(new AnalyticsEvent("VC3_Forecast_FirstSession")
                        .addParam("UserSegment", UserSegments
                                .getSegment("NormalUser", "SegmentName"))
                        .addParam("DonePageRealCount", String.valueOf(count2))
                        .addParam("DonePageForecastCount", String.valueOf(forecastCount_0)));
            }
            Logger.d("PROMOTE_FORECASTER", "PromoteForecastMgr(), currentDonePageForecastCount = " + forecastCount + ",donePageCount = " + Arrays.toString(new int[]{count0, count1, count2}));

            // 只需要一次，注销内容观察者
            SettingsObserver2 observer = settingsObserver;
            // Both observers are unregistered and the field is dropped, so the calculation runs
            // once per instance.
            if (observer.firstObserver != null) {
                observer.context.getContentResolver().unregisterContentObserver(observer.firstObserver);
                observer.firstObserver = null;
            }
            if (observer.secondObserver != null) {
                observer.context.getContentResolver().unregisterContentObserver(observer.secondObserver);
                observer.secondObserver = null;
            }

            settingsObserver = null;
        }
    });

    private int forecastCount;
    /**
     * Public counter compared with the forecast; nothing in this class changes it.
     */
    public int donePageShownCount;

    private static final String PREF_KEY_IS_DATA_VALID = "PREF_KEY_IS_DATA_VALID";
    private static final String PREF_KEY_DONE_PAGE_FORECAST_COUNT = "PREF_KEY_DONE_PAGE_FORECAST_COUNT";
    private static final String PREF_KEY_DONE_PAGE_COUNT_1 = "PREF_KEY_DONE_PAGE_COUNT_1";
    private static final String PREF_KEY_DONE_PAGE_COUNT_2 = "PREF_KEY_DONE_PAGE_COUNT_2";
    private static final String PREF_KEY_DONE_PAGE_COUNT_3 = "PREF_KEY_DONE_PAGE_COUNT_3";

    public static boolean isForecastEnabled() {
        return ConfigManager.getBoolean(false, "Application", "Modules", "Promote", "InterstitialAd", "enableDonePageForecast");
    }

    public static PromoteForecaster getInstance() {
        if (instance == null) {
            synchronized (PromoteForecaster.class) {
                if (instance == null) {
                    instance = new PromoteForecaster();
                }
            }
        }
        return instance;
    }

    private PromoteForecaster() {
        settingsObserver.register();
    }

    public final boolean hasPendingForecast() {
        // forecastCount stays 0 until the first session change, so until then this is false for
        // any non-negative count.
        return donePageShownCount < forecastCount;
    }
}
