/*
 * Turns failure codes into AdError values. create(code) pairs a code with a fixed message.
 * fromVendor folds any vendor code into NO_FILL or VENDOR_ERROR and keeps the vendor's own number
 * in the message.
 */
package com.lorvono.boost.power.speed;

/**
 * The codes of ad load failures and their messages.
 */
public final class AdErrors {
    public static final int UNKNOWN = 0;
    public static final int NO_FILL = 3;
    public static final int NO_ADAPTER = 8;
    public static final int EXCEPTION = 9;
    public static final int NO_NETWORK = 12;
    public static final int NO_PLACEMENT_ID = 15;
    public static final int NO_MEDIATED_ADAPTER = 17;
    public static final int VENDOR_ERROR = 20;

    private AdErrors() {
    }

    public static AdError create(int code) {
        return create(code, message(code));
    }

    public static AdError create(int code, String message) {
        return new AdError(code, message);
    }

    /** A vendor's own error code; 3 is its no fill. */
    public static AdError fromVendor(String vendor, int vendorCode) {
        // For example, fromVendor("X", 3) gives NO_FILL with "X error 3", while fromVendor("X", 7)
        // gives VENDOR_ERROR with "X error 7".
        return new AdError(vendorCode == 3 ? NO_FILL : VENDOR_ERROR, vendor + " error " + vendorCode);
    }

    /**
     * Codes without a case here, such as UNKNOWN, EXCEPTION and VENDOR_ERROR, read "Unknown
     * error". Callers that want more detail use the two-argument create.
     */
    static String message(int code) {
        switch (code) {
            case NO_FILL:
                return "No fill";
            case NO_ADAPTER:
                return "No adapter for the placement";
            case NO_NETWORK:
                return "No network";
            case NO_PLACEMENT_ID:
                return "The placement has no id";
            case NO_MEDIATED_ADAPTER:
                return "No mediated adapter could be created";
            default:
                return "Unknown error";
        }
    }
}
