/*
 * Title click on the unauthorized card. It notifies the action listener first, enables app lock,
 * then sets isFixing and registers the lock-state listener again, as fixIssue does. The card thus
 * stays needed, and the main screen opens once locking is reported.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class UnauthorizedCardClickListener implements View.OnClickListener {
    final AppLockUnauthorizedCard card;
    final DangerCard.ActionListener listener;
    final ThemedActivity activity;

    UnauthorizedCardClickListener(AppLockUnauthorizedCard card, DangerCard.ActionListener listener, ThemedActivity activity) {
        this.card = card;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            this.listener.onBeforeClick();
        }
        PackageUtils.enableAppLock(this.activity);
        this.card.isFixing = true;
        this.card.registerUnlockListener();
        Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked",
                "Content", "App Locker Unauthorized");
    }
}
