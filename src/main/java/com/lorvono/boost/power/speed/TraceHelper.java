/*
 * Wraps android.os.Trace so callers need no version check; below API 18 both calls do nothing.
 * Each beginSection needs a matching endSection on the same thread.
 */
package com.lorvono.boost.power.speed;

import android.os.Build;
import android.os.Trace;

public final class TraceHelper {

    public static void beginSection(String sectionName)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            Trace.beginSection(sectionName);
        }
    }

    public static void endSection()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            Trace.endSection();
        }
    }
}
