package com.lorvono.boost.power.speed;

import com.ihs.device.clean.memory.HSAppMemory;

/**
 * The memory that closing the background apps would release, as of the last update.
 */
public final class MemoryUtils {
    private static volatile long releasableBytes;

    private MemoryUtils() {
    }

    /** Measures what the running background apps hold now. */
    public static void update() {
        long bytes = 0;
        for (HSAppMemory app : MemoryScanner.instance.get().findRunningApps()) {
            bytes += app.getSize();
        }
        releasableBytes = bytes;
    }

    /** In megabytes, or else in kilobytes. */
    public static int getReleasable(boolean megabytes) {
        return (int) (releasableBytes / (megabytes ? 1024 * 1024 : 1024));
    }
}
