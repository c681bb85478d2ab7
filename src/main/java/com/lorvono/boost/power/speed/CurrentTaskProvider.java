package com.lorvono.boost.power.speed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The task that the app's screens run in now.
 */
public final class CurrentTaskProvider {
    private CurrentTaskProvider() {
    }

    /** The id of the app's front task; 0 when the system tells none. */
    public static int getCurrentTaskId() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        return tasks == null || tasks.isEmpty() ? 0 : tasks.get(0).getTaskInfo().taskId;
    }
}
