package com.lorvono.boost.power.speed;

import android.content.Context;

/**
 * Reads the Autopilot configuration from the app's assets.
 */
public final class AutopilotConfigLoader {
    private AutopilotConfigLoader() {
    }

    public static ConfigJson load(Context context, String fileName) {
        return new ConfigJson(ConfigManager.readJsonAsset(fileName));
    }
}
