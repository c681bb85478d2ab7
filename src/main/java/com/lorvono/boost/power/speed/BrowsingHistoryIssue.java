/*
 * Reports a browsing-history issue only when the scan record holds a positive history count and
 * the issue type is enabled, and then supplies the matching danger card.
 */
package com.lorvono.boost.power.speed;

public final class BrowsingHistoryIssue implements SecurityIssue {

    @Override
    public final String getName() {
        return "BrowsingHistory";
    }

    @Override
    public final boolean isAvailable() {
        return ScanRecord.getBrowsingHistoryCount(AppContext.getContext()) > 0 && SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_BROWSING_HISTORY");
    }

    @Override
    public final DangerCard createCard() {
        return new BrowsingHistoryDangerCard();
    }
}
