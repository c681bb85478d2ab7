package com.ihs.device.clean.junk.cache.app.nonsys.junk;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of an installed app's junk files on shared
 * storage, which is not served here: the package, the folder and the bytes in it.
 */
public class HSAppJunkCache {
    private final String packageName;
    private final File folder;
    private final long size;

    public HSAppJunkCache(String packageName, File folder, long size) {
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
