package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named event with its parameters, in the order they were added.
 */
public final class AnalyticsEvent {
    final String name;
    final List<String> params = new ArrayList<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent addParam(String key, String value) {
        params.add(key);
        params.add(value);
        return this;
    }
}
