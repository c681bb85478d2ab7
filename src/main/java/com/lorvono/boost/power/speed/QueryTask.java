/*
 * Runs on the worker handler once the billing service is bound. It wraps the binder as an
 * IInAppBillingService and collects owned purchases for one or both item types into a fresh
 * Inventory, fetching SKU details when the owner allows. It then saves the purchased SKUs and ends
 * the query through the client's querying flag. That step unbinds the service and delivers the
 * inventory on the callback handler, directly or via InventoryNotifier. Any exception instead goes
 * to notifyListener with code -1002.
 */
package com.lorvono.boost.power.speed;

import android.os.IBinder;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

/**
 * QueryTask performs a query operation over the IAB service. It collects both owned and available
 * purchase and detail information.
 */
final class QueryTask implements Runnable {
    final ServiceConnectionListener owner;
    final IBinder binder;

    QueryTask(ServiceConnectionListener owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void run() {
        IInAppBillingService service = IInAppBillingService.Stub.asInterface(this.binder);
        try {
            Inventory inventory = new Inventory();
            // The && chain makes each step depend on the one before it. Details are queried only
            // if collecting returned 0, shouldQuery is set and some SKU of that type exists. With
            // apiVersion 0, both the inapp and the subs blocks run.
            if (this.owner.apiVersion <= 2 &&
                    InAppBillingClient.collectOwnedPurchases(inventory, "inapp", service) == 0 &&
                    this.owner.shouldQuery && inventory.getSkusOfType("inapp").size() > 0) {
                InAppBillingClient.querySkuDetails("inapp", inventory, service);
            }
            if ((3 == this.owner.apiVersion || this.owner.apiVersion == 0) &&
                    InAppBillingClient.collectOwnedPurchases(inventory, "subs", service) == 0 &&
                    this.owner.shouldQuery && inventory.getSkusOfType("subs").size() > 0) {
                InAppBillingClient.querySkuDetails("subs", inventory, service);
            }
            // Nonzero results from collecting or detail queries do not fail the query; whatever
            // was gathered is saved and reported as success.
            Logger.log("LibIAP", "query succeeded:" + inventory.getPurchasedSkus().size());
            PurchaseStore.saveOwnedProducts(inventory.getPurchasedSkus());
            InAppBillingClient client = this.owner.client;
            // Uses the same compare-and-set as notifyListener, so if a failure already ended the
            // query, this result is dropped without notifying.
            if (client.querying.compareAndSet(true, false)) {
                client.serviceConnector.unbind();
                if (client.callbackHandler.getLooper() == Looper.myLooper()) {
                    if (client.listener != null) {
                        client.listener.onQueryFinished(inventory);
                    }
                } else {
                    client.callbackHandler.post(new InventoryNotifier(client, inventory));
                }
            }
        } catch (Exception ex) {
            Logger.log("LibIAP","Exception:"+ex.getMessage());
            this.owner.client.notifyListener(-1002, ex.getMessage());
        }
    }
}
