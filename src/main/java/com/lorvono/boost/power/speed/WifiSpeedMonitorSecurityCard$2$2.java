package com.lorvono.boost.power.speed;

final class WifiSpeedMonitorSecurityCard$2$2 implements Runnable {
    final WifiSpeedMonitorSecurityCard$2 owner;

    WifiSpeedMonitorSecurityCard$2$2(WifiSpeedMonitorSecurityCard$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.actionListener != null) {
            this.owner.actionListener.onCancelled();
        }
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_WIFI_SPEED_MONITOR");
    }
}
