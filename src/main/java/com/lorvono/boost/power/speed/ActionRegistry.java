package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * The timed actions of the work process (each opens its function), by content type.
 */
public final class ActionRegistry {
    private static ActionRegistry instance;
    final List<AdViewBase> items = new ArrayList<>();

    public static synchronized ActionRegistry getInstance() {
        if (instance == null) {
            instance = new ActionRegistry();
        }
        return instance;
    }

    public synchronized void register(AdViewBase item) {
        items.add(item);
    }
}
