package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * The context that the Autopilot callbacks use.
 */
public final class AutopilotGlobals {
    public static Context context;

    private AutopilotGlobals() {
    }
}
