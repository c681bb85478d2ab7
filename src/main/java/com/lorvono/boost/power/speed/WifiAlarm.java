package com.lorvono.boost.power.speed;

/**
 * Recommends the Wi-Fi speed test while the monitor is on.
 */
public final class WifiAlarm extends FunctionRecommend {
    public WifiAlarm() {
        super("WiFiSpeedMonitor", WifiSpeedMonitorResultActivity.class, R.string.aa0);
    }

    @Override
    boolean isNeeded() {
        return WifiSpeedMonitorPrefs.isMonitorOpen();
    }
}
