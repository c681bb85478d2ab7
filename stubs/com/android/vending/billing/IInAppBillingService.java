package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's billing service interface (not served here), in the app's own
 * process. {@link Unpaid} answers as Play would for a user who bought nothing: billing is
 * supported, nothing is owned and no SKU has details. Only a test's own call to
 * {@link Unpaid#reportPurchase} makes it report a purchase.
 */
public interface IInAppBillingService extends IInterface {
    /** isBillingSupported: 0 when this API version supports the item type. */
    int a(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    /** 0 when the purchase with the token was consumed, 8 when nothing owned has it. */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        public static IInAppBillingService asInterface(IBinder binder) {
            return binder instanceof IInAppBillingService ? (IInAppBillingService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    final class Unpaid extends Stub {
        private final ArrayList<String> skus = new ArrayList<>();
        private final ArrayList<String> data = new ArrayList<>();
        private final ArrayList<String> signatures = new ArrayList<>();
        private final String type;

        public Unpaid(String type) {
            this.type = type;
        }

        /** For a test: the service reports this purchase of the given type from now on. */
        public void reportPurchase(String sku, String purchaseJson, String signature) {
            skus.add(sku);
            data.add(purchaseJson);
            signatures.add(signature);
        }

        @Override
        public int a(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle owned = new Bundle();
            owned.putInt("RESPONSE_CODE", 0);
            boolean match = this.type.equals(type);
            owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", match ? skus : new ArrayList<String>());
            owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", match ? data : new ArrayList<String>());
            owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", match ? signatures : new ArrayList<String>());
            return owned;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).contains("\"" + purchaseToken + "\"")) {
                    skus.remove(i);
                    data.remove(i);
                    signatures.remove(i);
                    return 0;
                }
            }
            return 8;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            Bundle details = new Bundle();
            details.putInt("RESPONSE_CODE", 0);
            details.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
            return details;
        }
    }
}
