/*
 * Connects the service binding to the query: when the binder arrives it posts a QueryTask to the
 * client's worker handler, and when the service is lost it ends the query with code 2.
 */
package com.lorvono.boost.power.speed;

import android.os.IBinder;

/**
 * ServiceConnectionListener attempts to begin an asynchronous query over the IAB service.
 */
final class ServiceConnectionListener implements ServiceBinder2.Callback {
    final InAppBillingClient client;
    /**
     * Fixed at 0 and false by the constructor; QueryTask reads them to choose the item types and
     * whether to fetch details.
     */
    final int apiVersion;
    final boolean shouldQuery;

    ServiceConnectionListener(InAppBillingClient client) {
        this.client = client;
        this.apiVersion = 0;
        this.shouldQuery = false;
    }

    @Override
    public final void onServiceReady(IBinder binder) {
        this.client.workerHandler.post(new QueryTask(this, binder));
    }

    @Override
    public final void onServiceLost() {
        this.client.notifyListener(2, "Billing Service Unavailable");
    }
}
