/*
 * Click on the recommend card or its action text. It notifies the action listener before anything
 * else, clears pending dialogs, and enables app lock directly without the recommend dialog. It
 * then marks the card handled so it turns dismissable, and logs the click.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.view.View;

final class RecommendCardClickListener implements View.OnClickListener {
    final AppLockRecommendCard card;
    final DangerCard.ActionListener listener;
    final ThemedActivity activity;

    RecommendCardClickListener(AppLockRecommendCard card, DangerCard.ActionListener listener, ThemedActivity activity) {
        this.card = card;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            this.listener.onBeforeClick();
        }
        AppUtils.clearPendingDialogs(this.activity);
        PackageUtils.enableAppLock((Context) this.activity);
        this.card.recommendHandled = true;
        Analytics.logEvent("Security_PageIssuesDetail_DangerCards_Clicked",
                "Content", "App Locker Recommend");
    }
}
