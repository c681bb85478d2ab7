/*
 * Offers the app-lock safe card only when neither app-lock issue is present and at least one app
 * is locked; each createCard call returns a new binder.
 */
package com.lorvono.boost.power.speed;

public final class AppLockSafeCardProvider implements SafeCardProvider {
    @Override
    public final String getName() {
        return "AppLock";
    }

    @Override
    public final boolean isAvailable() {
        return !PackageUtils.hasRecommendIssue() && !PackageUtils.hasUnauthorizedIssue() && AppLockUtil.getLockedAppCount() > 0;
    }

    @Override
    public final SafeCard createCard() {
        return new AppLockSafeCardBinder();
    }
}
