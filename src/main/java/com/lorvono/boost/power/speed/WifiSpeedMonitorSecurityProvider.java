/*
 * Reports the monitor as a security issue only when the module switch is on, the monitor is off
 * and SecurityIssueHelper has the issue type enabled. createCard supplies the card that shows the
 * issue.
 */
package com.lorvono.boost.power.speed;

public final class WifiSpeedMonitorSecurityProvider implements SecurityIssue {

    @Override
    public final boolean isAvailable() {
        // The helper is consulted only when both of these conditions hold.
        if (ConfigManager.getBoolean(false, new String[]{"Application", "Modules", "WiFiSpeedMonitor", "SetSwitch"})
                && !WifiSpeedMonitorPrefs.isMonitorOpen()) {
            return SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_WIFI_SPEED_MONITOR");
        }
        return false;
    }

    @Override
    public final DangerCard createCard() {
        return new WifiSpeedMonitorSecurityCard();
    }

    @Override
    public final String getName() {
        return "WiFiSpeedMonitor";
    }
}
