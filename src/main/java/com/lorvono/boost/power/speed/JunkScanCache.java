/*
 * Holds the outcome of the most recent junk scan: per-category result lists exposed as public
 * fields, plus the aggregated ScanResult and the time it was stored. setResult stamps the scan
 * time, isExpired compares that stamp against the configured window, and clearAll resets
 * everything.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.junk.cache.app.nonsys.junk.HSAppJunkCache;
import com.ihs.device.clean.junk.cache.app.sys.HSAppSysCache;
import com.ihs.device.clean.junk.cache.nonapp.commonrule.HSCommonFileCache;
import com.ihs.device.clean.junk.cache.nonapp.pathrule.HSPathFileCache;
import com.ihs.device.clean.memory.HSAppMemory;

import java.util.ArrayList;
import java.util.List;

public final class JunkScanCache {
    public List<HSAppSysCache> appSysCaches;
    public List<HSAppJunkCache> appJunkCaches;
    public List<HSPathFileCache> pathFileCaches;
    private List<HSCommonFileCache> commonFileCaches;
    private JunkManager.ScanResult lastResult;
    public List<HSAppMemory> appMemories;
    private long lastScanTime;

    /**
     * Never returns null. Without a stored result, a new empty ScanResult is returned, and it is
     * not kept.
     */
    public final JunkManager.ScanResult getLastResult() {
        return this.lastResult == null ? new JunkManager.ScanResult() : lastResult;
    }

    public final long getResultSize() {
        return this.lastResult == null ? 0 : lastResult.getTotalSize();
    }

    // True while the last scan is still within the configured expire time (minutes)
    public final boolean isExpired() {
        // With a configured value of 2, the window is 2*60*1000 = 120,000 ms. After clearAll sets
        // lastScanTime to 0, the elapsed time is the full current epoch time, so this returns
        // false.
        return System.currentTimeMillis() - this.lastScanTime < (ConfigManager.getInt(2, new String[]{"Application", "Modules", "Junk", "ExpireTime"}) * 60 * 1000);
    }

    final void setResult(JunkManager.ScanResult result) {
        this.lastScanTime = System.currentTimeMillis();
        this.lastResult = result;
    }

    final void clearAll() {
        this.lastResult = null;
        this.lastScanTime = 0;
        this.commonFileCaches.clear();
        this.appSysCaches.clear();
        this.appMemories.clear();
        this.appJunkCaches.clear();
        this.pathFileCaches.clear();
    }

    public JunkScanCache() {
        this.commonFileCaches = new ArrayList<>();
        this.appSysCaches = new ArrayList<>();
        this.appJunkCaches = new ArrayList<>();
        this.pathFileCaches = new ArrayList<>();
        this.appMemories = new ArrayList<>();
    }
}
