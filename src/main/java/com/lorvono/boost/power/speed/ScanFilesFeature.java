package com.lorvono.boost.power.speed;

/**
 * The scan over APK files, on unless the configuration turns it off.
 */
public final class ScanFilesFeature {
    private ScanFilesFeature() {
    }

    public static boolean isEnabled() {
        return FeatureSwitch.isEnabled("ScanFiles");
    }
}
