package com.ihs.device.clean.junk.cache.app.sys;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of an app's system cache, which is not served
 * here: the package, its cache folder and the bytes in it.
 */
public class HSAppSysCache {
    private final String packageName;
    private final File folder;
    private final long size;

    public HSAppSysCache(String packageName, File folder, long size) {
        this.packageName = packageName;
        this.folder = folder;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public File getFolder() {
        return folder;
    }

    public long getSize() {
        return size;
    }
}
