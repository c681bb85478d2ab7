package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK, which is not served here: the task that reads the debug logging setting.
 */
public final class zzaka {
    private final Context context;

    public zzaka(Context context) {
        this.context = context;
    }

    /** Reads whether debug logging is on, as a task; here it is always off. */
    public zzaoj<Boolean> zznt() {
        zzaoj<Boolean> task = new zzaoj<>();
        task.set(Boolean.FALSE);
        return task;
    }
}
