/*
 * Flattens a map into the alternating name/value list that Analytics.logEvent takes. Each entry
 * adds its key and then its value, in the map's iteration order. For example, {"Mode"="Fast"}
 * becomes ["Mode", "Fast"].
 */
package com.lorvono.boost.power.speed;

/**
 * Logs the app's events with their parameters through Analytics.
 */
public final class Analytics2 {
    private Analytics2() {
    }

    public static void logEvent(String event, java.util.Map<String, String> params) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            list.add(entry.getKey());
            list.add(entry.getValue());
        }
        Analytics.logEvent(event, list.toArray(new String[0]));
    }

    public static void logEvent(String event, String... params) {
        Analytics.logEvent(event, params);
    }
}
