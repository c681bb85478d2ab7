/*
 * Keeps purchase bookkeeping in static state: consumable and pending SKU lists, an in-memory list
 * of owned SKUs mirrored to the IAB_STATE preferences, per-SKU upload flags, and config lookups
 * for verification.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PurchaseStore {

    public static ArrayList<String> consumableProducts = new ArrayList<>();
    public static ArrayList<String> pendingProducts = new ArrayList<>();

    private static List<String> ownedCache = null;

    /**
     * Synchronized so the clear and refill happen as one step; a null or empty list removes the
     * stored entry, otherwise SKUs are joined with a trailing comma, e.g. [a, b] is stored as
     * "a,b,".
     */
    public static synchronized void saveOwnedProducts(List<String> ownedSkus) {
        if (ownedCache == null) {
            ownedCache = new CopyOnWriteArrayList<>();
        } else {
            ownedCache.clear();
        }
        if (ownedSkus == null || ownedSkus.size() == 0) {
            PreferenceStore.getInstance(AppContext.getContext(), "IAB_STATE").remove("OWNED_PRODUCTS");
        } else {
            ownedCache.addAll(ownedSkus);
            StringBuilder listStringBuilder = new StringBuilder();
            for (String sku : ownedSkus) {
                listStringBuilder.append(sku).append(",");
            }
            Logger.log("LibIAP", "saveOwnedProducts:" + listStringBuilder);
            PreferenceStore.getInstance(AppContext.getContext(), "IAB_STATE").putString("OWNED_PRODUCTS", listStringBuilder.toString());
        }
    }

    public static void setUploadedToIhs(Purchase purchase) {
        PreferenceStore.getInstance(AppContext.getContext(), "IAB_STATE").putBoolean(purchase.getSku() + "_" + "UPLOAD_TO_IHS_STATE", false);
    }

    /**
     * Returns false for a SKU whose flag was never written.
     */
    public static boolean isUploadedToIhs(String sku) {
        return PreferenceStore.getInstance(AppContext.getContext(), "IAB_STATE")
                .getBoolean(sku + "_" + "UPLOAD_TO_IHS_STATE",
                        false);
    }

    /**
     * Exact, case-sensitive membership in consumableProducts.
     */
    public static boolean isConsumable(String sku) {
        return consumableProducts.contains(sku);
    }

    /**
     * These three getters read nested libIAP config paths: server-side verify app ID and URL, and
     * the on-device signature key.
     */
    public static String getVerifyAppId() {
        return ConfigManager.getString("libIAP", "Verify", "ByServer", "AppID");
    }

    public static String getVerifyUrl() {
        return ConfigManager.getString("libIAP", "Verify", "ByServer", "Url");
    }

    public static String getSignatureKey() {
        return ConfigManager.getString("libIAP", "Verify", "ByDevice", "SignatureKey");
    }
}
