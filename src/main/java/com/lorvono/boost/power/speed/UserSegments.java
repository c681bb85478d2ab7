package com.lorvono.boost.power.speed;

/**
 * The user's segment and the segment-specific values of the configuration.
 */
public final class UserSegments {
    private UserSegments() {
    }

    /** The value under the key in the user's segment section, or the default. */
    public static String getSegment(String defaultValue, String key) {
        return ConfigManager.getString(defaultValue, "UserSegment", key);
    }

    /** The string at the whole configuration path, or null. */
    public static String getString(String... path) {
        return ConfigManager.getConfigString(path);
    }
}
