package com.lorvono.boost.power.speed;

/**
 * Receives what a BackgroundTask's doInBackground returned.
 */
public interface TaskCallback {
    void onResult(Object result);
}
