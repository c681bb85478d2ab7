package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's memory, as the system reports it; refresh() reads it again.
 */
public final class MemoryInfo {
    private static ActivityManager.MemoryInfo info;

    private MemoryInfo() {
    }

    public static synchronized void refresh() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo fresh = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(fresh);
        info = fresh;
    }

    private static synchronized ActivityManager.MemoryInfo info() {
        if (info == null) {
            refresh();
        }
        return info;
    }

    public static long getAvailableMemory() {
        return info().availMem;
    }

    /** At least 1, so that shares of it can be taken. */
    public static long getTotalMemory() {
        return Math.max(1, info().totalMem);
    }
}
