package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Whether the main page's ad topic logs its events: its remote switch, off by default.
 */
public final class TopicGate {
    private TopicGate() {
    }

    public static boolean isEnabled(Context context) {
        return context != null && RemoteConfig.getBoolean("topic-1533362544303-528", "switch", false);
    }
}
