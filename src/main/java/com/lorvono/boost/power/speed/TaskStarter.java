/*
 * Starts a CacheClearManager batch of the given type on whatever thread runs it. It claims the
 * manager's running flag, installs the listener and callback handler, loads the package queue,
 * creates the task and starts the first step. Types 1 and 2 walk the queue with SettingsClearTask,
 * and type 3 runs a single OneTapClearTask with no package.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;

import java.util.List;

public final class TaskStarter implements Runnable {
    final List packages;
    final int timeout;
    final CacheClearManager manager;
    final Handler handler;
    private final AccessibilityProcessListener listener;
    private final int type;

    public TaskStarter(CacheClearManager manager, AccessibilityProcessListener listener, int type, List pkgList, int timeout) {
        this.manager = manager;
        // Always null, so ScanUtils.createHandler receives null.
        this.handler=null;
        this.listener = listener;
        this.type = type;
        this.packages = pkgList;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        // If a batch is already live, the listener gets CODE_ERROR_ALREADY_RUNNING with the type
        // appended, and the live batch is left alone.
        if (!manager.running.compareAndSet(false, true)) {
            ScanUtils.createHandler(handler).post(new Runnable() {
                @Override
                public final void run() {
                    if (listener != null) {
                        try {
                            listener.onError(AccessibilityTask2.CODE_ERROR_ALREADY_RUNNING, "already running:" + type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Set before any check that can fail, so finishWithError below has a listener and
            // handler to report through.
            manager.listener = listener;
            manager.workHandler = ScanUtils.createHandler(handler);

            // the one-tap task works without a package list
            if (type != 3) {
                if (packages == null || packages.isEmpty()) {
                    // finishWithError also resets running, which this run had just claimed.
                    manager.finishWithError(AccessibilityTask2.CODE_ERROR_EMPTY_LIST, "toProcessList is empty");
                    return;
                }
                manager.pendingPackages.clear();
                manager.pendingPackages.addAll(packages);
                // Counts come from the copied queue: a list of 4 names gives mTotal 4 and restarts
                // mProcessed at 0.
                manager.mTotal = manager.pendingPackages.size();
                manager.mProcessed = 0;
            }
            manager.taskTimeout = timeout;

            switch (type) {

                case 1: // automatic cache clearing
                    manager.task = new SettingsClearTask();
                    // setTimeout clamps the value, so a timeout of 3 or less becomes 5 seconds.
                    manager.task.setTimeout(timeout);
                    manager.postStarted();
                    manager.processNext();
                    break;
                case 2: // cache clearing through the settings screens
                    manager.task = new SettingsClearTask();
                    manager.task.setTimeout(timeout);
                    manager.postStarted();
                    manager.processNext();
                    break;
                case 3: // one-tap cache clearing
                    manager.task = new OneTapClearTask();
                    manager.task.setTimeout(timeout);
                    manager.postStarted();

                    final CacheClearManager target = manager;

                    // Success ends the batch through stop and failure through finishWithError,
                    // since there is no queue to advance.
                    if (target.running.get()) {
                        Logger.log("libDevice", "processOneTapClearCache");
                        target.task.start(null, new AccessibilityTask2.TaskCallback() {
                            @Override
                            public void onSucceeded() {
                                Logger.log("libDevice", "processOneTapClearCache process " + "onSucceeded");
                                target.stop();
                            }

                            @Override
                            public void onFailed(final int code, final String failMsg) {
                                Logger.log("libDevice", "processOneTapClearCache process " + "onFailed");
                                target.finishWithError(code, failMsg);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
