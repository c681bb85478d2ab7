/*
 * Runs one in-app billing inventory query at a time. queryInventory claims the querying flag,
 * records the listener and callback handler, then binds the billing service with a
 * ServiceConnectionListener. Once the service is bound, work moves to the worker handler, where
 * collectOwnedPurchases and querySkuDetails fill an Inventory from the service's paged and batched
 * replies. The query is ended by notifyListener on failure and by QueryTask on success. Both clear
 * the flag with compare-and-set, so only the first of them unbinds the service and notifies the
 * listener.
 */
package com.lorvono.boost.power.speed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

/**
 * InAppBillingClient is used to query the IAB service to fetch purchase data and details.
 */
public final class InAppBillingClient {
    /**
     * True from a successful claim in queryInventory until the query ends; compare-and-set on both
     * sides keeps one query in flight and one completion report per query.
     */
    AtomicBoolean querying = new AtomicBoolean(false);

    /**
     * Service connection to the in-app billing service.
     */
    ServiceBinder2 serviceConnector;

    /**
     * Handler of the worker thread on which the queries run.
     */
    Handler workerHandler;

    /**
     * Handler on which the listener is notified.
     */
    Handler callbackHandler;

    /**
     * The listener to notify when the inventory listing operation finishes.
     */
    IabManager.QueryListener listener;

    /**
     * Ends the running query and reports a failure to the listener on its handler.
     */
    void notifyListener(int errorCode, String message) {
        // Only the caller that flips the flag from true to false goes on, so a late second
        // failure, or a failure after success, is ignored and the service is unbound at most once
        // per query.
        if (querying.compareAndSet(true, false)) {
            serviceConnector.unbind();
            // When already on the callback looper the listener is called directly; otherwise an
            // ErrorNotifier is posted, so the listener always runs on the callback handler's
            // thread.
            if (callbackHandler.getLooper() == Looper.myLooper()) {
                if (listener != null) {
                    listener.onQueryFailed(errorCode, message);
                }
            } else {
                callbackHandler.post(new ErrorNotifier(this, errorCode, message));
            }
        }
    }

    /**
     * The given looper backs the worker handler, so queries run on its thread; callbackHandler
     * stays null until queryInventory sets it.
     */
    public InAppBillingClient(Looper looper) {
        this.workerHandler = new Handler(looper);
        this.serviceConnector = new ServiceBinder2();
    }

    /**
     * Asynchronously queries the owned items and returns them to the caller.
     *
     * @param l the query listener to notify of the result of the query
     */
    public final void queryInventory(final IabManager.QueryListener l) {
        // A call made while a query is running is rejected with code -3000 and does not replace
        // the listener; the running query continues untouched.
        if (!querying.compareAndSet(false, true)) {
            // The rejection goes out on the handler returned by IabUtils.getOrCreateHandler(null):
            // directly when already on its looper, else posted.
            if (IabUtils.getOrCreateHandler(null).getLooper() == Looper.myLooper()) {
                l.onQueryFailed(-3000, "Is querying");
            } else {
                IabUtils.getOrCreateHandler(null).post(new Runnable() {
                    @Override
                    public final void run() {
                        if (l != null) {
                            l.onQueryFailed(-3000,
                                    "Is querying");
                        }
                    }
                });
            }
            return;
        }
        // The listener and callback handler are stored before binding because the connection
        // callbacks and QueryTask read them from this client.
        this.listener = l;
        callbackHandler = IabUtils.getOrCreateHandler(null);
        ServiceBinder2 serviceBinder = serviceConnector;
        // Binding is asynchronous; the ServiceConnectionListener later either posts a QueryTask on
        // the worker handler or ends the query with code 2.
        serviceBinder.bind(IabUtils.createBindIntent(), new ServiceConnectionListener(this));
    }

    /**
     * Adds owned purchases of itemType to inventory page by page. It returns 0 on success, or the
     * first nonzero service response; missing or null lists and remote errors give -1002.
     * Purchases added from earlier pages stay in inventory when a later page fails.
     */
    static int collectOwnedPurchases(Inventory inventory,
                                     final String itemType, IInAppBillingService service) {
        String continueToken = null;
        do {
            try {
                final String packageName = AppContext.get().getPackageName();
                // Requests API version 3; continueToken is null on the first call and then holds
                // the token from the previous page.
                final Bundle ownedItems = service.getPurchases(3, packageName, itemType, continueToken);
                int response = IabUtils.getResponseCode(ownedItems);
                if (response != 0) {
                    return response;
                }
                // All three parallel lists must be present; they are read by the same index i
                // below, so the item, data and signature at i describe one purchase.
                if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") ||
                        !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") ||
                        !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                    Logger.log("LibIAP", "Bundle returned from getPurchases() doesn't contain required fields.");
                    return -1002;
                }

                final ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                final ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                final ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (purchaseDataList == null || ownedSkus == null || signatureList == null) {
                    Logger.log("LibIAP", "err: ownedSkus:" + ownedSkus + " purchaseDataList:" + purchaseDataList + " signatureList:" + signatureList);
                    return -1002;
                } else if (purchaseDataList.size() > 0) {
                    Logger.log("LibIAP", "================= >>>>>>>> Querying owned items, " + itemType);
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        final String purchaseData = purchaseDataList.get(i);
                        final String signature = signatureList.get(i);
                        VerifiedPurchase purchase = new VerifiedPurchase(itemType, purchaseData, signature, "", 0L);
                        // Mode 0 adds the purchase only if its data passes the signature check
                        // against the stored key; mode 1 adds it without a local check; any other
                        // mode skips it.
                        if (purchase.getVerificationMode() == 0) {

                            Logger.log("LibIAP", "verificationMode: VERIFICATION_ON_DEVICE" + " (" + purchase.getVerificationMode() + ")");

                            String key = PurchaseStore.getSignatureKey();
                            boolean verificationSuccess = SignatureVerifier.verifyPurchase(key, purchaseData, signature);

                            if (verificationSuccess) {
                                Logger.log("LibIAP", "Sku is owned: " + ownedSkus.get(i));
                                // An empty token is only logged; the purchase is still added.
                                if (TextUtils.isEmpty(purchase.getToken())) {
                                    Logger.log("LibIAP", "BUG: empty/null token!");
                                    Logger.log("LibIAP", "Purchase data: " + purchaseData);
                                }

                                // Record ownership and token.
                                inventory.addPurchase(purchase);
                                Logger.log("LibIAP", "------------ >>" + (i + 1) + " " + purchase);

                            } else {
                                // Purchase signature verification **FAILED**. Not adding item.
                                Logger.log("LibIAP", "Purchase signature verification **FAILED**. Not adding item. key:" + key);
                            }
                        } else if (purchase.getVerificationMode() == 1) {

                            Logger.log("LibIAP", "verificationMode: VERIFICATION_ON_SERVER" + " (" + purchase.getVerificationMode() + ")");

                            inventory.addPurchase(purchase);
                            Logger.log("LibIAP", "------------ >>" + (i + 1) + " " + purchase);
                        }
                    }
                }

                // A missing or empty token ends the do-while after this page; a nonempty one
                // fetches the next page.
                continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");

            } catch (RemoteException e) {
                e.printStackTrace();
                return -1002;
            }
        } while (!TextUtils.isEmpty(continueToken));

        return 0;
    }

    /**
     * Fetches details for each SKU of itemType already in inventory and stores them in
     * inventory.skuDetails keyed by SKU. It returns 0 when done or when there are no SKUs, the
     * service's nonzero response on a failed batch, or -1002 on malformed replies and remote
     * errors.
     */
    static int querySkuDetails(String itemType, Inventory inventory, IInAppBillingService service) {
        Logger.log("LibIAP", "Querying SKU details.------------>itemType:" + itemType);
        ArrayList<String> skuList = new ArrayList<>();
        skuList.addAll(inventory.getSkusOfType(itemType));
        if (skuList.size() == 0) {
            Logger.log("LibIAP", "queryPrices: nothing to do because there are no SKUs.");
            return 0;
        }
        // The SKUs are queried in batches of at most 20.
        ArrayList<ArrayList<String>> elements = new ArrayList<>();
        int chunkSize = 20;
        // Example: 45 SKUs give loopSize 2 full batches (indices 0-19 and 20-39) and lastSize 5, a
        // final batch of indices 40-44, so three requests.
        int lastSize = skuList.size() % chunkSize;
        int loopSize = skuList.size() / chunkSize;
        for (int i = 0; i < loopSize; i++) {
            ArrayList<String> list = new ArrayList<>();
            for (String sku : skuList.subList(i * chunkSize, (i * chunkSize) + chunkSize)) {
                list.add(sku);
            }
            elements.add(list);
        }
        // Only runs when SKUs remain after the full batches; with exactly 40 SKUs lastSize is 0
        // and no empty batch is sent.
        if (lastSize != 0) {
            ArrayList<String> lastList = new ArrayList<>();
            for (String sku : skuList.subList(loopSize * chunkSize, (loopSize * chunkSize) + lastSize)) {
                lastList.add(sku);
            }
            elements.add(lastList);
        }
        Iterator<ArrayList<String>> it = elements.iterator();
        while (it.hasNext()) {
            ArrayList<String> skuPartList = it.next();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ITEM_ID_LIST", skuPartList);
            try {
                final String packageName = AppContext.get().getPackageName();
                Bundle skuDetails = service.getSkuDetails(3, packageName, itemType, bundle);
                // Without DETAILS_LIST, the response code decides between returning the service
                // error and -1002; details from batches already processed remain in inventory.
                if (!skuDetails.containsKey("DETAILS_LIST")) {
                    int response = IabUtils.getResponseCode(skuDetails);
                    if (response != 0) {
                        Logger.log("LibIAP", "getSkuDetails() failed: " + IabUtils.getResponseMessage(
                                response));
                        return response;
                    }
                    Logger.log("LibIAP", "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                    return -1002;
                }
                ArrayList<String> details = skuDetails.getStringArrayList("DETAILS_LIST");
                if (details != null) {
                    Iterator<String> detailIterator = details.iterator();
                    while (detailIterator.hasNext()) {
                        SkuDetails entry;
                        try {
                            entry = new SkuDetails(itemType, detailIterator.next());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            entry = null;
                        }
                        Logger.log("LibIAP", "Got sku details: " + entry);
                        inventory.skuDetails.put(entry.sku, entry);
                    }
                } else {
                    return -1002;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1002;
            }
        }
        return 0;
    }
}
