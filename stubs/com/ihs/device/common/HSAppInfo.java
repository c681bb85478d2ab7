package com.ihs.device.common;

/**
 * Stand-in for the device-cleaning SDK's record of an installed app (not served): its package.
 */
public class HSAppInfo {
    private final String packageName;

    public HSAppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
