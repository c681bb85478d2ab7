package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcuts of the work process (each opens its function), by content type.
 */
public final class ShortcutRegistry {
    private static ShortcutRegistry instance;
    final List<AdViewBase> items = new ArrayList<>();

    public static synchronized ShortcutRegistry getInstance() {
        if (instance == null) {
            instance = new ShortcutRegistry();
        }
        return instance;
    }

    public synchronized void register(AdViewBase item) {
        items.add(item);
    }
}
