package com.ihs.device.clean.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.accessibility.AccessibilityEvent;

import com.lorvono.boost.power.speed.AccessibilityMonitor;
import com.lorvono.boost.power.speed.AccessibilityProcessListener;
import com.lorvono.boost.power.speed.AccessibilityTaskService2;
import com.lorvono.boost.power.speed.CacheClearManager;
import com.lorvono.boost.power.speed.CallbackBridge;
import com.lorvono.boost.power.speed.CancelTask;
import com.lorvono.boost.power.speed.ManualAccessibilityListener;
import com.lorvono.boost.power.speed.SettingsClearTask;
import com.lorvono.boost.power.speed.TaskStarter;

import java.util.List;

/**
 * Stand-in for the device-cleaning SDK's accessibility task service (not served). The bound
 * service takes the app's task calls and runs them on the app's CacheClearManager; since an
 * AccessibilityService cannot hand out a binder of its own, the accessibility service is the
 * nested Events, which tells the app's AccessibilityMonitor what it sees.
 */
public class AccessibilityTaskService extends Service {
    private final AccessibilityTaskService2.Stub binder = new AccessibilityTaskService2.Stub() {
        @Override
        public void start(int actionNumber, List<String> valuesList, int extraData, AccessibilityProcessListener processListener) {
            CacheClearManager manager = CacheClearManager.SingletonHolder.getInstance();
            manager.mainHandler.post(new TaskStarter(manager, processListener, actionNumber, valuesList, extraData));
        }

        @Override
        public void cancel() {
            CacheClearManager manager = CacheClearManager.SingletonHolder.getInstance();
            manager.mainHandler.post(new CancelTask(manager));
        }

        @Override
        public void startManual(int actionNumber, final String value, final int extraData, final ManualAccessibilityListener listener) {
            final CacheClearManager manager = CacheClearManager.SingletonHolder.getInstance();
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    manager.task = new SettingsClearTask();
                    manager.task.setTimeout(extraData);
                    manager.task.start(value, new CallbackBridge(manager, listener));
                }
            });
        }

        @Override
        public void stop() {
            cancel();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The accessibility service that the user turns on in the system's settings. */
    public static class Events extends AccessibilityService {
        @Override
        protected void onServiceConnected() {
            AccessibilityMonitor.MonitorHolder.get().notifyAvailable();
        }

        @Override
        public void onAccessibilityEvent(AccessibilityEvent event) {
            AccessibilityMonitor.MonitorHolder.get().notifyEvent(event);
        }

        @Override
        public void onInterrupt() {
            AccessibilityMonitor.MonitorHolder.get().notifyUnavailable(1, "interrupted");
        }

        @Override
        public boolean onUnbind(Intent intent) {
            AccessibilityMonitor.MonitorHolder.get().notifyUnavailable(2, "turned off");
            return super.onUnbind(intent);
        }
    }
}
