/*
 * Makes the browsing-history safe card available when the stored history count is zero or less,
 * which is the reverse of the count test in BrowsingHistoryIssue.
 */
package com.lorvono.boost.power.speed;

public final class BrowsingHistorySafeProvider implements SafeCardProvider {

    @Override
    public final String getName() {
        return "BrowsingHistory";
    }

    @Override
    public final boolean isAvailable() {
        return ScanRecord.getBrowsingHistoryCount(AppContext.getContext()) <= 0;
    }

    @Override
    public final SafeCard createCard() {
        return new BrowsingHistorySafeCard();
    }
}
