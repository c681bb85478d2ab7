/*
 * Listener for a binding made only to cancel: once connected, it tells the service to cancel and
 * then unbinds. A failing cancel call is printed and ignored.
 */
package com.lorvono.boost.power.speed;

import android.os.IBinder;

/**
 * 取消当前连接监听对象。
 */
public final class CancelConnection implements ServiceBinder.ServiceConnectionListener {
    final AccessibilityTask task;
    final ServiceBinder serviceBinder;
    public CancelConnection(final AccessibilityTask task, final ServiceBinder serviceBinder){
        this.task = task;
        this.serviceBinder = serviceBinder;
    }

    @Override
    public final void onConnected(final IBinder binder) {
        try {
            AccessibilityTaskService2.Stub.asInterface(binder).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the binding is released even when the cancel call throws.
        serviceBinder.unbind();
    }

    @Override
    public final void onDisconnected() {
        serviceBinder.unbind();
    }
}
