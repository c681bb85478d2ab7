/*
 * Detail-view click on the unauthorized card that gives up on the issue. The listener hears
 * onBeforeClick, the lock is reset and pending notifications are cleared, then onDismissed tells
 * the listener to drop the card. Both listener calls are skipped when no listener was passed.
 */
package com.lorvono.boost.power.speed;

import android.view.View;

final class UnauthorizedGiveUpClickListener implements View.OnClickListener {
    final AppLockUnauthorizedCard card;
    final DangerCard.ActionListener listener;
    final ThemedActivity activity;

    UnauthorizedGiveUpClickListener(AppLockUnauthorizedCard card, DangerCard.ActionListener listener, ThemedActivity activity) {
        this.card = card;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            this.listener.onBeforeClick();
        }
        AppLockUtil.resetLock();
        AppUtils.clearPendingNotifications(this.activity);
        if (this.listener != null) {
            this.listener.onDismissed();
        }
        Analytics.logEvent("Security_PageIssuesDetail_CardAppLockFailed_BtnGiveUp_Clicked");
    }
}
