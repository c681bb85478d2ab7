package com.ihs.device.clean.junk.cache.app.nonsys.junk;

import com.ihs.device.clean.junk.cache.HSJunkFolder;

import java.io.File;

/**
 * Stand-in for the device-cleaning SDK's record of an installed app's junk folder on shared storage, which is not served here.
 */
public class HSAppJunkCache extends HSJunkFolder {
    public HSAppJunkCache(String packageName, File folder, long size) {
        super(packageName, folder, size);
    }
}
