package com.ihs.device.clean.memory;

/**
 * Stand-in for the device-cleaning SDK's record of a running app's memory, which is not served
 * here: the package and the bytes its processes hold.
 */
public class HSAppMemory {
    private final String packageName;
    private final long size;

    public HSAppMemory(String packageName, long size) {
        this.packageName = packageName;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }
}
