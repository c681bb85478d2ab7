/*
 * Callback implementations handed to the junk and memory cleaners. Start, progress and completion
 * events are ignored, and failures are logged with their code and message. System-cache and
 * app-junk failures go to Logger.error, while path-cache and memory failures go to Logger.log.
 * None of the classes hold state, so a single instance can serve any number of runs.
 */
package com.lorvono.boost.power.speed;

import com.ihs.device.clean.junk.cache.app.nonsys.junk.HSAppJunkCache;
import com.ihs.device.clean.junk.cache.app.sys.HSAppSysCache;
import com.ihs.device.clean.memory.HSAppMemory;

import java.util.List;

public final class JunkCleanCallbacks {
    public JunkCleanCallbacks() {
    }

    public static final class SysCacheCleanCallback implements SysCacheCleaner.Callback {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onProgress(int totalToClean, int cleaned, HSAppSysCache caches) {
        }

        @Override
        public final void onCompleted(List<HSAppSysCache> result) {
        }

        @Override
        public final void onFailed(int code, String message) {
            Logger.error("HSAppSysCache External Clean Failed failCode:" + code + " failMsg:" + message);
        }
    }

    /**
     * Failure-only variant for cleaners that take a separate FailureCallback. It logs the same
     * text as SysCacheCleanCallback.onFailed.
     */
    public static final class SysCacheFailCallback implements SysCacheCleaner.FailureCallback {
        @Override
        public final void onFailed(int code, String message) {
            Logger.error("HSAppSysCache External Clean Failed failCode:" + code + " failMsg:" + message);
        }
    }

    public static final class AppJunkCleanCallback implements AppJunkCacheCleaner.Callback {
        @Override
        public final void onCompleted(List<HSAppJunkCache> result) {
        }

        @Override
        public final void onFailed(int code, String message) {
            Logger.error("HSAppJunkCache Clean Failed failCode:" + code + " failMsg:" + message);
        }
    }

    public static final class PathCacheCleanCallback implements PathCacheCleaner.Callback {
        @Override
        public final void onStart() {
        }

        @Override
        public final void onFailed(int code, String message) {
            Logger.log("HSPathFileCache Clean Failed failCode:" + code + " failMsg:" + message);
        }
    }

    /**
     * This class implements a scan listener, but its error text reports a memory clean failure.
     */
    public static final class MemoryCleanCallback implements MemoryScanner.ScanListener {
        @Override
        public final void onStarted() {
        }

        @Override
        public final void onProgress(int totalToClean, int cleaned, HSAppMemory memories) {
        }

        @Override
        public final void onScanned(List<HSAppMemory> appMemories, long releasedSize) {
        }

        @Override
        public final void onError(int code, String message) {
            Logger.log("HSAppMemoryManager Clean Failed failCode:" + code + " failMsg:" + message);
        }
    }
}
