/*
 * The dismiss action of the same popup. It calls onCancelled on the action listener if there is
 * one. Then, in every case, it marks SECURITY_ISSUE_TYPE_CHARGING_REPORT as ignored through
 * SecurityIssueHelper.
 */
package com.lorvono.boost.power.speed;

final class DismissRunnable implements Runnable {
    final ChargingReportButtonListener buttonListener;

    DismissRunnable(ChargingReportButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public final void run() {
        if (buttonListener.listener != null) {
            buttonListener.listener.onCancelled();
        }

        // Runs even when the listener is null, which is the same issue key that
        // ChargingReportSecurityItem checks with isIssueEnabled.
        SecurityIssueHelper.ignoreIssue("SECURITY_ISSUE_TYPE_CHARGING_REPORT");
    }
}
