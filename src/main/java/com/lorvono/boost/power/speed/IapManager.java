/*
 * Tracks whether the user holds the monthly or annual subscription by copying billing query
 * results into the "optimizer_iap" preference store. QueryResultListener sets or clears the
 * remove-ads flag after each inventory query and records which product was first seen.
 * StateChangeListener only logs billing state changes. Other code reads the flag through
 * hasPurchasedRemoveAds or watches it through registerObserver. The manager itself is a lazily
 * initialized singleton that holds a listener list.
 */
package com.lorvono.boost.power.speed;

import android.database.ContentObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IapManager {
    /**
     * Both product ids are resolved through ConfigManager once, when the class is initialized.
     */
    static final String MONTHLY_PRODUCT_ID = ConfigManager.getString("Application", "ProductID", "MonthlySubscription");
    static final String ANNUAL_PRODUCT_ID = ConfigManager.getString("Application", "ProductID", "AnnualSubscription");
    /**
     * A CopyOnWriteArrayList, so the listener loops can iterate while other threads add or remove
     * entries without a ConcurrentModificationException.
     */
    List<Object> listeners;

    public static final class StateChangeListener implements IabManager.StateListener {
        final IapManager iapManager;

        public StateChangeListener(IapManager iapManager) {
            this.iapManager = iapManager;
        }

        @Override
        public final void onStateChanged(boolean isSubscriptionsSupported) {
            Logger.log("IAPManager", "onIAPStateChanged isSubscriptionsSupported = " + String.valueOf(isSubscriptionsSupported));
            for (Object o : iapManager.listeners) {
            }
        }
    }

    public static final class QueryResultListener implements IabManager.QueryListener {
        final IapManager iapManager;

        public QueryResultListener(IapManager iapManager) {
            this.iapManager = iapManager;
        }

        @Override
        public final void onQueryFinished(Inventory inventory) {
            Logger.log("IAPManager", "onQuerySucceeded 1 = " + inventory.hasPurchase(ANNUAL_PRODUCT_ID));
            Logger.log("IAPManager", "onQuerySucceeded 2 = " + inventory.hasPurchase(MONTHLY_PRODUCT_ID));
            PreferenceStore prefs = PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap");
            // Holding either subscription counts as purchased. The flag is written only when it
            // differs from the stored value, so a repeat query with the same outcome leaves the
            // store untouched.
            if (inventory.hasPurchase(ANNUAL_PRODUCT_ID) || inventory.hasPurchase(MONTHLY_PRODUCT_ID)) {
                if (!prefs.getBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false)) {
                    prefs.putBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", true);
                }
            } else {
                if (prefs.getBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false)) {
                    prefs.putBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false);
                }
            }
            for (Object o : iapManager.listeners) {
            }
            // The recorded product id starts empty. The first query that finds a purchase stores
            // the id, preferring annual when both products are present.
            String purchasedProductId = PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap").getString("PREF_KEY_HAVE_PURCHASED_PRODUCT_ID", "");
            if (purchasedProductId.length() <= 0) {
                if (inventory.hasPurchase(ANNUAL_PRODUCT_ID)) {
                    PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap").putString("PREF_KEY_HAVE_PURCHASED_PRODUCT_ID", ANNUAL_PRODUCT_ID);
                } else if (inventory.hasPurchase(MONTHLY_PRODUCT_ID)) {
                    PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap").putString("PREF_KEY_HAVE_PURCHASED_PRODUCT_ID", MONTHLY_PRODUCT_ID);
                }
            } else if (purchasedProductId.equals(ANNUAL_PRODUCT_ID) && !inventory.hasPurchase(ANNUAL_PRODUCT_ID)) {
                // Reached when an annual id was recorded but the inventory no longer holds it. The
                // event is logged as a failed renewal and the recorded id is left in place; the
                // monthly branch below works the same way.
                Analytics.logEvent("RemoveAds_Renew_Failed", "PurchaseType", "Annual");
            } else if (purchasedProductId.equals(MONTHLY_PRODUCT_ID) && !inventory.hasPurchase(MONTHLY_PRODUCT_ID)) {
                Analytics.logEvent("RemoveAds_Renew_Failed", "PurchaseType", "Monthly");
            }
        }

        /**
         * A failed query is treated as no purchase: the remove-ads flag is cleared if it was set,
         * and only a later successful query can set it again.
         */
        @Override
        public final void onQueryFailed(int i, String string) {
            Logger.log("IAPManager", "onQueryFailed: string = " + string);
            PreferenceStore prefs = PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap");
            if (prefs.getBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false)) {
                prefs.putBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false);
            }
            for (Object o : iapManager.listeners) {
            }
        }
    }

    public static IapManager getInstance() {
        return Holder.INSTANCE;
    }

    private IapManager() {
        this.listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Subscribes the observer to the remove-ads flag key of the "optimizer_iap" store, the same
     * key the query listeners write.
     */
    public static void registerObserver(ContentObserver contentObserver) {
        PreferenceStore.registerObserver(contentObserver, "optimizer_iap", "PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT");
    }

    public static boolean hasPurchasedRemoveAds() {
        return PreferenceStore.getInstance(AppContextHolder.getContext(), "optimizer_iap").getBoolean("PREF_KEY_HAVE_PURCHASED_REMOVE_ADS_PRODUCT", false);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialization runs that creation only once, even under concurrent calls.
     */
    static final class Holder {
        private static final IapManager INSTANCE = new IapManager();
    }
}
