package com.lorvono.boost.power.speed;

/**
 * The share of memory in use, read fresh.
 */
public final class MemoryUsage {
    private MemoryUsage() {
    }

    /** For example, 1.5 GB free of 4 GB gives 62. */
    public static int getUsedPercent() {
        MemoryInfo.refresh();
        return 100 - (int) (MemoryInfo.getAvailableMemory() * 100 / MemoryInfo.getTotalMemory());
    }
}
