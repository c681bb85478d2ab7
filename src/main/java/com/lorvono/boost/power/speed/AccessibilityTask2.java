/*
 * Base class for one accessibility-driven run against a single package. start records the callback
 * and package, rebuilds the NodeStep list and arms a main-thread timeout. Subclasses then feed
 * AccessibilityEvents through the steps and end the run through succeed or fail; cancel is fail
 * with CODE_ERROR_CANCELED. The running flag gates each of these transitions, so a second start
 * during a live run is rejected and the callback gets at most one result per run.
 */
package com.lorvono.boost.power.speed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.accessibility.AccessibilityEvent;

import com.ihs.device.clean.accessibility.task.SettingLaunchpad;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccessibilityTask2 {
    /**
     * Failure codes passed to TaskCallback.onFailed. CacheClearManager treats only
     * CODE_ERROR_TIME_OUT as a failure it can skip past.
     */
    public static final int CODE_ERROR_CANCELED = 1;
    public static final int CODE_ERROR_ALREADY_RUNNING = 2;
    public static final int CODE_ERROR_EMPTY_LIST = 3;
    static final int CODE_ERROR_ACCESSIBILITY_UNAVAILABLE = 4;
    static final int CODE_ERROR_SETTING_IS_LOCKED = 5;
    public static final int CODE_ERROR_TIME_OUT = 6;
    public static final int CODE_ERROR_UNSUPPORTED_VERSION_FOR_ACCESSIBILITY_ACTION = 9;

    private static final int MSG_TASK_TIME_OUT = 1;
    protected static final int MSG_SETTING_IS_LOCKED = 2;
    public TaskCallback callback;
    protected final AtomicBoolean running = new AtomicBoolean(false);
    protected String packageName;
    protected List<NodeStep> steps;
    /**
     * Runs on the main looper, so time-outs and lock failures are reported on the main thread.
     * Both messages end the run through fail, which does nothing if the run has already finished.
     */
    protected Handler timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TASK_TIME_OUT:
                    Logger.log("libDevice", "------------------>MSG_TASK_TIME_OUT");
                    fail(CODE_ERROR_TIME_OUT, "Time Out");
                    break;
                case MSG_SETTING_IS_LOCKED:
                    Logger.log("libDevice", "--------->MSG_SETTING_IS_LOCKED");
                    fail(CODE_ERROR_SETTING_IS_LOCKED, "Can't open setting,is locked?");
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    public int timeoutSeconds = 5;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private volatile boolean finished;

    public AccessibilityTask2() {
        steps = createSteps();
        initialized.set(false);
    }

    /**
     * Values of 3 or less fall back to the default: setTimeout(3) gives 5 seconds, and
     * setTimeout(4) gives 4. The new value is only used at the next start.
     */
    public void setTimeout(int timeout) {
        if (timeout > 3) {
            this.timeoutSeconds = timeout;
        } else {
            this.timeoutSeconds = 5;
        }
    }

    /**
     * Synchronized and guarded by running, so only one caller can begin a run. A rejected caller
     * is told through a posted runnable rather than from inside start.
     */
    public synchronized void start(final String packageName, final TaskCallback callback) {
        if (!running.compareAndSet(false, true)) {
            ScanUtils.createHandler(null).post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        try {
                            callback.onFailed(CODE_ERROR_ALREADY_RUNNING, "already running");
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (Logger.isDebug()) {
                                // When Logger.isDebug() is true, the callback's exception is
                                // rethrown instead of only printed.
                                throw e;
                            }
                        }
                    }
                }
            });

        } else {
            finished = false;
            this.callback = callback;
            this.packageName = packageName;
            // Fresh steps for each run, so every step's result starts at false for the new
            // package.
            steps = createSteps();
            SettingLaunchpad.a(packageName);
            // Drops any timeout or lock message left from an earlier run before arming this one;
            // timeoutSeconds 5 gives a 5000 ms delay.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(MSG_TASK_TIME_OUT, timeoutSeconds * 1000);
        }
    }

    public abstract void onAccessibilityEvent(AccessibilityEvent event);

    public abstract List<NodeStep> createSteps();

    public final void cancel() {
        fail(CODE_ERROR_CANCELED, "Canceled");
    }

    /**
     * Clears pending messages first so no timeout stays queued after the run ends. The
     * compareAndSet lets only the first caller report, and the callback reference is dropped
     * afterwards.
     */
    protected final void fail(int failCode, String failMsg) {
        timeoutHandler.removeCallbacksAndMessages(null);

        if (running.compareAndSet(true, false)) {
            if (callback != null) {
                try {
                    callback.onFailed(failCode, failMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Logger.isDebug()) {
                        throw e;
                    }
                }
                callback = null;
            }
        }
    }

    /**
     * Follows the same order as fail: clear messages, flip running once, report, then drop the
     * callback.
     */
    protected final void succeed() {
        timeoutHandler.removeCallbacksAndMessages(null);

        if (running.compareAndSet(true, false)) {
            if (callback != null) {
                try {
                    callback.onSucceeded();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Logger.isDebug()) {
                        throw e;
                    }
                }
                callback = null;
            }
        }
    }

    public interface TaskCallback {
        void onSucceeded();

        void onFailed(int failCode, String failMsg);
    }
}
