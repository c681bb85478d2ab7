package com.ihs.device.clean.junk.cache.nonapp.commonrule;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of a file found by a common rule (an APK file),
 * which is not served here.
 */
public class HSCommonFileCache {
    private final File file;

    public HSCommonFileCache(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getSize() {
        return file.length();
    }
}
