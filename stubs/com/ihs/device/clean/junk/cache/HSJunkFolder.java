package com.ihs.device.clean.junk.cache;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's common record of a junk folder, which is not served here:
 * the package it belongs to, the folder and the bytes in it.
 */
public class HSJunkFolder {
    private final String packageName;
    private final File folder;
    private final long size;

    public HSJunkFolder(String packageName, File folder, long size) {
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
