package com.ihs.device.clean.junk.cache.nonapp.pathrule;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of residual files, which is not served here: a
 * folder that an app no longer installed left on shared storage, and the bytes in it.
 */
public class HSPathFileCache {
    private final String packageName;
    private final File folder;
    private final long size;

    public HSPathFileCache(String packageName, File folder, long size) {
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
