/*
 * Asks ActivityManager for a fresh memory snapshot on each call and returns its lowMemory flag,
 * which the system sets when available memory drops to its low-memory threshold.
 */
package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the system says that memory is low.
 */
public final class LowMemoryChecker {
    private LowMemoryChecker() {
    }

    public static boolean isLowMemory() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
