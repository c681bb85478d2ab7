/*
 * Adds a payload and timestamp to a purchase and reads extra fields from its original JSON,
 * parsing the JSON again on each getter call.
 */
package com.lorvono.boost.power.speed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifiedPurchase extends Purchase {

    public enum PurchaseType {
        GIFT,
        SERVICE
    }

    protected String payload;
    protected long timestamp = 0L;

    public VerifiedPurchase(Purchase purchase, String Payload, long timestamp) {
        // Copies the item type, original JSON and signature of the given purchase.
        this(purchase.getItemType(), purchase.getOriginalJson(), purchase.getSignature(), Payload, timestamp);
    }

    public VerifiedPurchase(String itemType, String jsonPurchaseInfo, String signature, String payload,
                            long timestamp) {
        super(itemType, jsonPurchaseInfo, signature);

        this.payload = payload;
        this.timestamp = timestamp;
    }

    public JSONObject getUserInfo() {
        JSONObject obj = null;
        if (!TextUtils.isEmpty(originalJson)) {
            try {
                JSONObject temp = new JSONObject(originalJson);
                obj = temp.optJSONObject("user_info");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    public String getPayload() {
        return payload;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The default 1 holds only for empty or malformed JSON; parsed JSON without the key gives 0
     * from optInt. Example: {"verification_mode":2} gives 2, {} gives 0, an empty string gives 1.
     */
    public int getVerificationMode() {
        int mode = 1;
        if (!TextUtils.isEmpty(originalJson)) {
            try {
                JSONObject temp = new JSONObject(originalJson);
                mode = temp.optInt("verification_mode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mode;
    }

    /**
     * Null for empty or malformed JSON; a parsed object without mid gives an empty string from
     * optString.
     */
    public String getMid() {
        String mid = null;
        if (!TextUtils.isEmpty(originalJson)) {
            try {
                JSONObject temp = new JSONObject(originalJson);
                mid = temp.optString("mid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mid;
    }

    /**
     * valueOf is case-sensitive: "GIFT" gives GIFT, while "gift" or a missing key, which optString
     * turns into an empty string, throws and gives null.
     */
    public PurchaseType getPurchaseType() {
        PurchaseType type = null;
        if (!TextUtils.isEmpty(originalJson)) {
            try {
                JSONObject temp = new JSONObject(originalJson);
                type = PurchaseType.valueOf(temp.optString("purchase_type"));
            } catch (Exception e) {
                type = null;
            }
        }
        return type;
    }

}
