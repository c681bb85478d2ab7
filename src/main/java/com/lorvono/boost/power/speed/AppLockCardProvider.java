/*
 * Decides which app-lock danger card, if any, the security issue list should show, and builds it.
 * isAvailable must run before createCard: it recomputes currentType from the package checks and
 * the per-issue enabled flags, and createCard reads that stored type.
 */
package com.lorvono.boost.power.speed;

public final class AppLockCardProvider implements SecurityIssue {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_RECOMMEND = 1;
    private static final int TYPE_UNAUTHORIZED = 2;

    /**
     * Set only by isAvailable; TYPE_NONE means no card is offered.
     */
    private int currentType = TYPE_NONE;

    @Override
    public final String getName() {
        return "AppLock";
    }

    @Override
    public final DangerCard createCard() {
        // Any type other than TYPE_RECOMMEND, including TYPE_NONE, yields the unauthorized card.
        return (this.currentType == TYPE_RECOMMEND) ? new AppLockRecommendCard() : new AppLockUnauthorizedCard();
    }

    @Override
    public final boolean isAvailable() {
        this.currentType = TYPE_NONE;
        // The recommend check wins: when it holds, the unauthorized check is skipped even if the
        // recommend card ends up disabled or has no package names.
        if (PackageUtils.hasRecommendIssue()) {
            if (!AppLockIssueList.getPackageNames().isEmpty() &&
                    SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_APP_LOCK_RECOMMEND")) {
                this.currentType = TYPE_RECOMMEND;
            }
        } else if (PackageUtils.hasUnauthorizedIssue() &&
                SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_APP_LOCK_UNAUTHORIZED")) {
            this.currentType = TYPE_UNAUTHORIZED;
        }
        return this.currentType != TYPE_NONE;
    }
}
