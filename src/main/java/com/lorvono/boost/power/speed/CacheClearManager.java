/*
 * Drives a queue of package names through one AccessibilityTask2 at a time on the main thread.
 * Each window content or state event is forwarded to the current task, and each task result
 * advances the queue through message 1. Listener callbacks for start, progress, finish and error
 * are posted to workHandler. The shared running flag marks a batch as live, and within this class
 * only stop and finishWithError set it back to false, each doing its teardown once per batch.
 */
package com.lorvono.boost.power.speed;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.accessibility.AccessibilityEvent;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(18)
public final class CacheClearManager {
    /**
     * True while a batch is live; it is checked before each listener post and each queue step.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * The head is the package being processed. It is removed only after its task reports, so the
     * size counts packages not yet finished.
     */
    final List<String> pendingPackages = new CopyOnWriteArrayList<>();
    volatile int mTotal;
    /**
     * Used for progress reports. It is incremented as each package starts, so it holds the 1-based
     * position of the current package.
     */
    volatile int mProcessed = 0;

    int taskTimeout = 5;


    public AccessibilityTask2 task;

    AccessibilityProcessListener listener;


    /**
     * Thread for listener callbacks. TaskStarter assigns it, and it is set to null after a final
     * onFinished or onError.
     */
    Handler workHandler;

    public Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // move on to the next pending package
                    processNext();
                    break;
                default:
                    break;
            }
            return true;
        }
    });


    /**
     * Private constructor: the single instance lives in SingletonHolder and registers its monitor
     * listener once, when that holder class is initialized.
     */
    private CacheClearManager() {
        AccessibilityMonitor.MonitorHolder.get().addListener(new AccessibilityMonitor.MonitorListener() {
            @Override
            public void onAvailable() {
                Logger.log("libDevice","Accessibility Available");
            }

            @Override
            public void onAccessibilityEvent(final AccessibilityEvent event) {
              // Only window content and state changes are forwarded. The event reaches the task
              // through the main handler and is dropped if no task is set by then.
              if(event!=null&& (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                      ||event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)){
                  mainHandler.post(new Runnable() {
                      @Override
                      public void run() {
                          if (task != null) {
                              task.onAccessibilityEvent(event);
                          }
                      }
                  });
              }
            }

            @Override
            public void onUnavailable(int code, String failMsg) {
                Logger.log("libDevice","Accessibility unavailable");
                finishWithError(AccessibilityTask2.CODE_ERROR_ACCESSIBILITY_UNAVAILABLE, "Accessibility unavailable:"+failMsg+" code:"+code);
            }
        });
    }

    /**
     * Example with three queued packages: mTotal is 3, and mProcessed goes 1, 2, 3 as each package
     * starts. After the third succeeds or times out the list is empty, so the next call runs stop
     * and reports onFinished.
     */
    void processNext() {
        if (running.get()) {
            if (pendingPackages.isEmpty()) {
                stop();
            } else {
                final String pkg = pendingPackages.get(0);
                mProcessed++;
                Logger.log("libDevice", "processedCount：" + mProcessed + "/" + mTotal + " pkgName :" + "-----------------" + pkg);

                task.start(pkg, new AccessibilityTask2.TaskCallback() {
                    @Override
                    public void onSucceeded() {
                        processPackage(pkg);
                    }

                    @Override
                    public void onFailed(final int code, final String failMsg) {
                        Logger.log("libDevice", "code:" + code + " failMsg:" + failMsg);
                        // a timed-out package is skipped, any other failure ends the run
                        if (code != AccessibilityTask2.CODE_ERROR_TIME_OUT) {
                            finishWithError(code, failMsg);
                        } else {
                            processPackage(pkg);
                        }
                    }

                    private void processPackage(final String packageName) {
                        postProgress(mProcessed, mTotal, packageName);
                        // The head is removed only now, so pkg stays at index 0 while its task
                        // runs. The message re-enters processNext through the main handler instead
                        // of recursing.
                        pendingPackages.remove(0);
                        mainHandler.sendEmptyMessage(1);
                    }
                });
            }
        }
    }

    /**
     * Listener exceptions are printed and swallowed so they can't break the batch.
     */
    void postProgress(final int processed, final int total, final String packageName) {
        if (running.get()) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        try {
                            listener.onProgress(processed, total, packageName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The compareAndSet makes the first terminal call win, and any later stop or error is ignored.
     * Clearing mainHandler drops any queued message 1 so no further package starts. The listener
     * and handler are released once onError returns without throwing.
     */
    void finishWithError(final int code, final String failMsg) {
        if (running.compareAndSet(true, false)) {
            SettingLaunchpad.c();
            mainHandler.removeCallbacksAndMessages(null);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        try {
                            listener.onError(code, failMsg);
                            workHandler = null;
                            listener = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            task = null;
        }
    }

    void postStarted() {
        if (running.get()) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        try {
                            listener.onStarted();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Normal end of a batch; it mirrors finishWithError but reports onFinished.
     */
    final void stop() {
        if (running.compareAndSet(true, false)) {
            SettingLaunchpad.c();
            mainHandler.removeCallbacksAndMessages(null);
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        try {
                            listener.onFinished();
                            workHandler = null;
                            listener = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            task = null;
        }
    }

    /**
     * The holder class creates the instance when getInstance is first called.
     */
    public static final class SingletonHolder {

        private static final CacheClearManager INSTANCE = new CacheClearManager();

        public static CacheClearManager getInstance() {
            return INSTANCE;
        }

    }
}
