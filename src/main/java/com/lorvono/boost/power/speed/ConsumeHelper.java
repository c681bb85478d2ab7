/*
 * Binds to the billing service and asks it to consume the purchase's token for this package, using
 * billing API version 3. It then logs the response message or the exception and unbinds.
 */
package com.lorvono.boost.power.speed;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Consumes a consumable purchase through the billing service, so that it can be bought again.
 */
public final class ConsumeHelper {
    public void consume(final Purchase purchase) {
        final ServiceBinder2 binder = new ServiceBinder2();
        binder.bind(IabUtils.createBindIntent(), new ServiceBinder2.Callback() {
            @Override
            public void onServiceReady(IBinder service) {
                try {
                    int response = IInAppBillingService.Stub.asInterface(service)
                            .consumePurchase(3, AppContext.getContext().getPackageName(), purchase.getToken());
                    Logger.log("LibIAP", "consume " + purchase.getSku() + ": " + IabUtils.getResponseMessage(response));
                } catch (Exception e) {
                    Logger.log("LibIAP", "consume failed: " + e);
                } finally {
                    // Unbinding in finally releases the binding whether the call succeeds, returns
                    // an error code or throws.
                    binder.unbind();
                }
            }

            // Nothing is retried when the service is lost.
            @Override
            public void onServiceLost() {
            }
        });
    }
}
