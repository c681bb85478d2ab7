package com.lorvono.boost.power.speed;

/**
 * Features that the configuration can turn off (Application / FeatureSwitch / name); each is on
 * unless it says false.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String feature) {
        return ConfigManager.getBoolean(true, "Application", "FeatureSwitch", feature);
    }

    public static boolean isOn(String feature) {
        return isEnabled(feature);
    }

    public static boolean isBlocked(String feature) {
        return !isEnabled(feature);
    }

    public static boolean isDisabled(String feature) {
        return !isEnabled(feature);
    }
}
