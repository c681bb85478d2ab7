/*
 * Holds a billing purchase's type, raw JSON and signature. The JSON is parsed once in the
 * constructor, so the SKU and token are read from the parsed object, while the raw text is kept
 * for the signature and for logging.
 */
package com.lorvono.boost.power.speed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it: its type ("inapp" or "subs"), its JSON and its
 * signature.
 */
public class Purchase {
    protected final String itemType;
    protected final String originalJson;
    protected final String signature;
    private final JSONObject json;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject parsed;
        try {
            parsed = new JSONObject(jsonPurchaseInfo);
        } catch (JSONException | NullPointerException e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getToken() {
        // Prefers "token" and falls back to "purchaseToken"; when neither key is present, the
        // result is an empty string.
        return json.optString("token", json.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "):" + originalJson;
    }
}
