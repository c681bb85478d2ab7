package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents that the result page of a function may lead to, in the order registered.
 */
public final class ResultPageManager {
    private static ResultPageManager instance;
    final List<ContentSpec> specs = new ArrayList<>();

    public static synchronized ResultPageManager getInstance() {
        if (instance == null) {
            instance = new ResultPageManager();
        }
        return instance;
    }

    public synchronized void register(ContentSpec spec) {
        specs.add(spec);
    }
}
