package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The Autopilot set-up's context; it is set once, so it also tells whether the set-up ran.
 */
public final class AutopilotSdk {
    public static Context context;

    private AutopilotSdk() {
    }
}
