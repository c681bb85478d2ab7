/*
 * Adapts one task result to a ManualAccessibilityListener: success calls onStarted, and failure
 * passes the code and message to onResult.
 */
package com.lorvono.boost.power.speed;

import android.os.RemoteException;

public final class CallbackBridge implements AccessibilityTask2.TaskCallback {
    final CacheClearManager manager;
    private final ManualAccessibilityListener listener;

    public CallbackBridge(CacheClearManager manager, ManualAccessibilityListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Both paths first drop the manager's queued main-handler messages, then catch RemoteException
     * from the listener, then clear manager.task.
     */
    @Override
    public final void onSucceeded() {
        manager.mainHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            try {
                listener.onStarted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        manager.task = null;

    }

    @Override
    public final void onFailed(int code, String failMsg) {
        manager.mainHandler.removeCallbacksAndMessages(null);

        if (listener != null) {
            try {
                listener.onResult(code, failMsg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        manager.task = null;
    }
}
