/*
 * Passes accessibility state and events to registered listeners through one shared instance held
 * in MonitorHolder. Each notify method calls every listener in registration order on the calling
 * thread.
 */
package com.lorvono.boost.power.speed;

import android.view.accessibility.AccessibilityEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands what the app's accessibility service sees to its listeners: that it is on, that it went
 * off, and each event.
 */
public final class AccessibilityMonitor {
    /**
     * A copy-on-write list lets a listener add or remove listeners during a notify loop; the loop
     * keeps going over the snapshot it started with.
     */
    private final List<MonitorListener> listeners = new CopyOnWriteArrayList<>();

    public interface MonitorListener {
        void onAvailable();

        void onUnavailable(int code, String message);

        void onAccessibilityEvent(AccessibilityEvent event);
    }

    public static final class MonitorHolder {
        /**
         * Created when MonitorHolder is first loaded.
         */
        private static final AccessibilityMonitor instance = new AccessibilityMonitor();

        public static AccessibilityMonitor get() {
            return instance;
        }
    }

    public final void addListener(MonitorListener listener) {
        // Each listener is kept once, compared with equals, so adding the same listener again does
        // not cause double calls.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(MonitorListener listener) {
        listeners.remove(listener);
    }

    public final void notifyAvailable() {
        for (MonitorListener listener : listeners) {
            listener.onAvailable();
        }
    }

    public final void notifyUnavailable(int code, String message) {
        for (MonitorListener listener : listeners) {
            listener.onUnavailable(code, message);
        }
    }

    public final void notifyEvent(AccessibilityEvent event) {
        for (MonitorListener listener : listeners) {
            listener.onAccessibilityEvent(event);
        }
    }
}
