/*
 * Keeps per-feature usage counts in memory. load() fills them from the "optimizer_usage_score"
 * preferences, reportAll() logs one Usage_Score event for each, and reset() wipes both memory and
 * preferences. The map starts empty, so reportAll logs nothing until load has run.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * How often each feature of the app was used, kept in "optimizer_usage_score" until it is
 * reported.
 */
public final class UsageScoreApi {
    public static final UsageScoreApi instance = new UsageScoreApi();
    private final Manager manager = new Manager();

    public Manager getManager() {
        return manager;
    }

    public static final class Manager {
        private final Map<String, Integer> counts = new HashMap<>();

        private SharedPreferences prefs() {
            return AppContext.getContext().getSharedPreferences("optimizer_usage_score", Context.MODE_PRIVATE);
        }

        public synchronized void load() {
            counts.clear();
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                // Entries that are not integers are skipped, so a stray string or float value
                // never reaches the report.
                if (entry.getValue() instanceof Integer) {
                    counts.put(entry.getKey(), (Integer) entry.getValue());
                }
            }
        }

        public synchronized void reportAll() {
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                Analytics.logEvent("Usage_Score", "Feature", entry.getKey(), "Count", String.valueOf(entry.getValue()));
            }
        }

        public synchronized void reset() {
            counts.clear();
            // apply() writes the cleared file in the background.
            prefs().edit().clear().apply();
        }
    }
}
