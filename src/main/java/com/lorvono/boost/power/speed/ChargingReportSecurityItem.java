/*
 * The danger-list entry for the charging report. isAvailable logs a "ShouldShow" event on every
 * call. It then checks three conditions in order, and for the first one that fails it logs the
 * reason under "Type" and returns false. createCard returns a new ChargingReportCardProvider.
 */
package com.lorvono.boost.power.speed;

public final class ChargingReportSecurityItem implements SecurityIssue {
    @Override
    public final String getName() {
        return "ChargingReport";
    }

    @Override
    public final boolean isAvailable() {
        Analytics.logEvent("ChargingReportSecurityDetailDangerItemShouldShow");
        // Checks stop at the first failure, so only one reason is logged. For example, with the
        // switch off and protection on, only MasterSwitchFalse is sent.
        if (!ChargingReportSwitch.isEnabled()) {
            Analytics.logEvent("ChargingReportSecurityDetailDangerItemNotShow", "Type", "MasterSwitchFalse");
            return false;
        }

        // If protection is already on, the danger item is hidden.
        if (ChargingProtectionHelper.isEnabled(AppContext.get())) {
            Analytics.logEvent("ChargingReportSecurityDetailDangerItemNotShow", "Type", "EnabledNow");
            return false;

        }

        // DismissRunnable passes this same key to SecurityIssueHelper.ignoreIssue when the user
        // dismisses the card.
        if (!SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_CHARGING_REPORT")) {
            Analytics.logEvent("ChargingReportSecurityDetailDangerItemNotShow", "Type", "UserDisable");
            return false;
        }

        return true;
    }

    @Override
    public final DangerCard createCard() {
        return new ChargingReportCardProvider();
    }
}
