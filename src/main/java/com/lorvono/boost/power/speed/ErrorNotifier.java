/*
 * Delivers a query failure to the client's listener when posted to the callback handler; it reads
 * client.listener only when run, so it does nothing if no listener is set by then.
 */
package com.lorvono.boost.power.speed;

/**
 * ErrorNotifier signals an error to the query listener.
 */
final class ErrorNotifier implements Runnable {
    final InAppBillingClient client;
    final int errorCode;
    final String message;

    ErrorNotifier(InAppBillingClient client, int errorCode, String message) {
        this.client = client;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.client.listener != null) {
            this.client.listener.onQueryFailed(this.errorCode, this.message);
        }
    }
}
