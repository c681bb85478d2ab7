package com.lorvono.boost.power.speed;

import java.util.HashMap;
import java.util.Map;

/**
 * The rate alerts of the app by name, and whether a session has started since the process did.
 */
public final class RateAlertManager {
    private static RateAlertManager instance;
    public boolean sessionStarted;
    private final Map<String, RateAlertItem> items = new HashMap<>();

    private RateAlertManager() {
        items.put("RateAlert", new RateAlertItem("RateAlert"));
    }

    public static synchronized RateAlertManager getInstance() {
        if (instance == null) {
            instance = new RateAlertManager();
        }
        return instance;
    }

    public RateAlertItem getItem(String name) {
        return items.get(name);
    }
}
