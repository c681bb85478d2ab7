/*
 * Static helpers shared by the billing classes: the two handler threads that IabManager starts,
 * handler creation for the calling thread, the explicit bind intent for the billing service, and
 * conversion of response codes from a result bundle into text.
 */
package com.lorvono.boost.power.speed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class IabUtils {
    public static HandlerThread queryThread;
    public static HandlerThread iapThread;

    /**
     * Returns a non-null argument unchanged; otherwise a handler on the current thread's looper,
     * or on the main looper when the thread has none.
     */
    public static Handler getOrCreateHandler(Handler handler) {
        if (handler == null) {
            if (Looper.myLooper() == null) {
                handler = new Handler(Looper.getMainLooper());
            } else {
                handler = new Handler(Looper.myLooper());
            }
        }
        return handler;
    }

    /**
     * setPackage makes the intent explicit, which bindService requires on Android 5.0 and later.
     */
    public static Intent createBindIntent() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        return serviceIntent;
    }

    public static String getResponseMessage(int code) {
        String[] iapHelperCodes =("ResponseCode:0 desc:OK/ResponseCode:1 desc:User Canceled/ResponseCode:2 desc:Unknown/ResponseCode:3 desc:Billing Unavailable/ResponseCode:" +
                "4 desc:Item unavailable/ResponseCode:5 desc:Developer Error/ResponseCode:6 desc:Error/ResponseCode:7 desc:Item Already Owned/ResponseCode:8 " +
                "desc:Item not owned").split("/");
        String[] iabHelperCodes = ("ResponseCode:0 desc:OK/ResponseCode:-1001 desc:Remote exception during initialization/ResponseCode:-1002 desc:Bad response received/" +
                "ResponseCode:-1003 desc:Purchase signature verification failed/ResponseCode:-1004 desc:Send intent failed/ResponseCode:-1005 desc:User cancelled/" +
                "ResponseCode:-1006 desc:Unknown purchase response/ResponseCode:-1007 desc:Missing token/ResponseCode:-1008 desc:Unknown error/" +
                "ResponseCode:-1009 desc:Subscriptions not available/ResponseCode:-1010 desc:Invalid consumption attempt").split("/");
        String message = "";
        // Codes at or below -1000 index the helper table by -1000 - code: -1003 gives index 3, the
        // signature failure entry, and -1011 gives 11, past the last index 10, so the unknown
        // helper text is used. Codes 0 to 8 index the service table directly; -999 to -1 and 9
        // upward are unknown.
        if (code <= -1000) {
            int fromZero = -1000 - code;
            if (fromZero >= 0 && fromZero < iabHelperCodes.length) {
                message = iabHelperCodes[fromZero];
            } else {
                message = "ResponseCode:" + String.valueOf(code) + " desc:Unknown IAB Helper Error";
            }
        } else if (code < 0 || code >= iapHelperCodes.length) {
            message = "ResponseCode:" + String.valueOf(code) + " desc:Unknown";
        } else {
            message = iapHelperCodes[code];
        }
        return message;
    }

    /**
     * Reads the response code from a billing result bundle.
     */
    public static int getResponseCode(Bundle bundle) {
        Object code = bundle.get("RESPONSE_CODE");
        int result = 6;
        if (code == null) {
            Logger.log("LibIAP", "Bundle with null response code, assuming OK (known issue)");
            result = 0;
        } else if (code instanceof Integer) {
            result = (Integer) code;
        } else if (code instanceof Long) {
            result = ((Long) code).intValue();
        } else {
            Logger.log("LibIAP", "Unexpected type for bundle response code. " + code.getClass().getName());
        }
        return result;
    }
}
