package com.ihs.device.clean.junk.cache.nonapp.pathrule;

import com.ihs.device.clean.junk.cache.HSJunkFolder;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of a folder that an app no longer installed left on shared storage, which is not served here.
 */
public class HSPathFileCache extends HSJunkFolder {
    public HSPathFileCache(String packageName, File folder, long size) {
        super(packageName, folder, size);
    }
}
