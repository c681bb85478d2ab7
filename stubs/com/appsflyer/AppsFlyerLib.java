package com.appsflyer;

/**
 * Stand-in for the AppsFlyer attribution SDK, which is not served here and reports to its own
 * servers: it keeps the customer user id that the app gives it and sends nothing anywhere.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }
}
