/*
 * Holds the SKU details and purchases of one inventory query, both keyed by SKU, so adding a
 * purchase replaces any earlier one for the same SKU.
 */
package com.lorvono.boost.power.speed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Inventory {
    public Map<String, SkuDetails> skuDetails;
    public Map<String, Purchase> purchases;

    public Inventory() {
        this.skuDetails = new HashMap<String, SkuDetails>();
        this.purchases = new HashMap<String, Purchase>();
    }

    /**
     * Returns a new list, so callers may change it without touching the map.
     */
    public final List<String> getPurchasedSkus() {
        return new ArrayList<>(this.purchases.keySet());
    }

    public final boolean hasPurchase(String sku) {
        return this.purchases.containsKey(sku);
    }

    /**
     * Each stored purchase needs a non-null item type, since equals is called on it.
     */
    public final List<String> getSkusOfType(String itemType) {
        List<String> skus = new ArrayList<String>();

        for (Purchase purchase : this.purchases.values()) {
            if (purchase.getItemType().equals(itemType)) {
                skus.add(purchase.getSku());
            }
        }

        return skus;
    }

    public final void addPurchase(Purchase purchase) {
        this.purchases.put(purchase.getSku(), purchase);
    }
}
