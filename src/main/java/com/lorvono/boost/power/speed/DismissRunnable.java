package com.lorvono.boost.power.speed;

final class DismissRunnable implements Runnable {
    final ChargingReportButtonListener outer;

    DismissRunnable(ChargingReportButtonListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (outer.listener != null) {
            outer.listener.onCancelled();
        }

        // Runs whether or not a listener is set, so every dismiss marks this issue type as
        // ignored.
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_CHARGING_REPORT");
    }
}
