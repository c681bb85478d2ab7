package com.lorvono.boost.power.speed;

/**
 * Recommends turning on the Wi-Fi speed monitor while it is off, within the limits of its content
 * (WifiSpeedMonitorContentProvider).
 */
public final class WifiAlarm extends FunctionRecommend {
    public WifiAlarm() {
        super("WiFiSpeedMonitor", WifiSpeedMonitorResultActivity.class, R.string.aa0);
    }

    @Override
    boolean isNeeded() {
        return new WifiSpeedMonitorContentProvider().isAvailable();
    }
}
