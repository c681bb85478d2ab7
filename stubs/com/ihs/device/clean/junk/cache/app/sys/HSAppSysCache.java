package com.ihs.device.clean.junk.cache.app.sys;

import com.ihs.device.clean.junk.cache.HSJunkFolder;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of an app's system cache folder, which is not served here.
 */
public class HSAppSysCache extends HSJunkFolder {
    public HSAppSysCache(String packageName, File folder, long size) {
        super(packageName, folder, size);
    }
}
