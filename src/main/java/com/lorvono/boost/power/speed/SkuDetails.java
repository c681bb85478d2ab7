/*
 * Parses one product's JSON from the billing service into fields, tagged with the item type the
 * caller gives.
 */
package com.lorvono.boost.power.speed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product's details as the billing service lists them.
 */
public final class SkuDetails {
    public final String itemType;
    public final String sku;
    public final String price;
    public final String title;

    public SkuDetails(String itemType, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.itemType = itemType;
        // optString yields an empty string for a missing key, so only malformed JSON throws, from
        // the JSONObject constructor.
        this.sku = object.optString("productId");
        this.price = object.optString("price");
        this.title = object.optString("title");
    }

    @Override
    public String toString() {
        return "SkuDetails:" + sku + " " + price;
    }
}
