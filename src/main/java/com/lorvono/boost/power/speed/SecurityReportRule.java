/*
 * Handles a request for the SecurityReport feature. When the notification switch is off, it
 * reports false through the callback. Otherwise it adds the placement string to the shared pending
 * list once and reposts the notification for the whole list, without calling the callback.
 */
package com.lorvono.boost.power.speed;

public final class SecurityReportRule implements FeatureHandler {
    @Override
    public final void handleRequest(String placement, ActionRequest.ActionCallback callback) {
        if (!NotificationSettings.isNotificationEnabled()) {
            callback.onResult(false);
        } else {
            NotificationStore store = NotificationStore.getInstance();
            if (!store.pendingItems.contains(placement)) {
                store.pendingItems.add(placement);
            }
            SecurityNotifier.show(store.pendingItems);
        }
    }

    @Override
    public final String getName() {
        return "SecurityReport";
    }
}
