package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;

/**
 * What follows a finished function: the full-screen ad page when it is on, or the first available
 * content registered here.
 */
public final class FullscreenAdManager {
    private static FullscreenAdManager instance;
    private final List<ContentSpec> specs = new ArrayList<>();

    private FullscreenAdManager() {
    }

    public static synchronized FullscreenAdManager getInstance() {
        if (instance == null) {
            instance = new FullscreenAdManager();
        }
        return instance;
    }

    public synchronized void register(ContentSpec spec) {
        specs.add(spec);
    }

    /** The full-screen ad page is on unless the configuration turns it off. */
    public boolean isEnabled() {
        return FeatureSwitch.isEnabled("FullscreenAd");
    }

    /** The router of the first available content, in the order registered, or null. */
    public synchronized ContentRouter getContentRouter() {
        for (ContentSpec spec : specs) {
            if (spec.isAvailable()) {
                return spec.createRouter();
            }
        }
        return null;
    }
}
