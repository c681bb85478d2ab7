package com.lorvono.boost.power.speed;

/**
 * The name of the Autopilot configuration asset in use.
 */
public final class AutopilotConfigFile {
    public static String name;

    private AutopilotConfigFile() {
    }
}
