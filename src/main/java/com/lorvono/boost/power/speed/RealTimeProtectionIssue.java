/*
 * Reports a real-time protection issue when protection is off in the scan record and the issue
 * type is enabled, and supplies the matching danger card.
 */
package com.lorvono.boost.power.speed;

public final class RealTimeProtectionIssue implements SecurityIssue {

    @Override
    public final String getName() {
        return "RealTimeProtection";
    }

    @Override
    public final boolean isAvailable() {
        return !ScanRecord.isRealTimeProtectionEnabled(AppContext.getContext()) &&
                SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_REAL_TIME_PROTECTION");
    }

    @Override
    public final DangerCard createCard() {
        return new RealTimeProtectionDangerCard();
    }
}
